/*
 * Fills in the register screen opened from Home and submits it through the basic or premium
 * purchase rows. The tests cover a registration with an approved purchase, one whose purchase is
 * not approved, a refused stored purchase, and each input check. Success is confirmed by logging
 * the new user in.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.quarero.ppp.app.AppTestBase;
import com.quarero.ppp.app.utils.IabHelper;

import org.junit.Test;

import jp.belsabex.ppp.R;

public class RegisterActivityTest extends AppTestBase {
    private RegisterActivity register;

    private void openFromHome() {
        click(start(HomeActivity.class), R.id.btnRegister);
        register = start(RegisterActivity.class, nextStarted());
    }

    private void type(int id, String value) {
        ((EditText) register.findViewById(id)).setText(value);
    }

    private void fill(String userName, String email, String phone) {
        type(R.id.txtUserName, userName);
        type(R.id.txtNickName, "Fan club star");
        type(R.id.txtPassWord, "secret");
        type(R.id.txtEmail, email);
        type(R.id.txtPhone, phone);
    }

    @Test
    public void newUserPicksABirthdayRegistersAndPays() {
        openFromHome();
        click(register, R.id.lblBirthday);
        // The date picker is a fragment shown on click, so pending transactions are run before
        // looking it up by its tag.
        register.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) register.getSupportFragmentManager()
                .findFragmentByTag(RegisterActivity.DATEPICKER_TAG);
        // The month argument is zero-based, so 1990, 3, 5 is shown as 1990-04-05.
        register.onDateSet(picker, 1990, 3, 5);
        assertEquals("1990-04-05", text(register, R.id.lblBirthday));
        fill("newfan", "fan@example.com", "09012345678");

        IabHelper.approveNextPurchase();
        click(register, R.id.rllPremium);
        waitForToast(string(R.string.register_successfull));
        waitFor(register::isFinishing);
        assertEquals(200, loginCode("newfan", "secret"));
    }

    @Test
    public void unpaidPurchaseLeavesTheUserRegisteredButNotPaid() {
        openFromHome();
        fill("newfan", "fan@example.com", "");
        click(register, R.id.rllBasic);
        // Registration goes ahead after an unapproved purchase, so the test polls the login until
        // it answers 20 and checks that the screen stays open.
        waitFor(() -> loginCode("newfan", "secret") == 20);
        assertFalse(register.isFinishing());
    }

    @Test
    public void aStoredPurchaseWithAUsedOrderIsRefused() {
        prefs().edit().putString("RESULT PURCHASE",
                "{\"orderId\":\"GPA.seed-0001\",\"productId\":\"jp.thinking.basic.membership\"}").commit();
        openFromHome();
        fill("newfan", "fan@example.com", "");
        click(register, R.id.rllBasic);
        waitForToast(string(R.string.order_id_exist));
        assertFalse(register.isFinishing());
    }

    private void assertRefused(String userName, String email, String phone, String message) {
        fill(userName, email, phone);
        click(register, R.id.rllBasic);
        waitForToast(message);
    }

    @Test
    public void eachCheckStopsTheRegistrationWithItsMessage() {
        openFromHome();
        // One screen takes all five attempts, and each fill overwrites the last. In turn they hit
        // empty fields, a malformed email, a space in the user name, a short phone number and a
        // taken name.
        assertRefused("newfan", "", "", string(R.string.msg_check_null_register));
        assertRefused("newfan", "fan@example", "", "Please, input correct form of Email !");
        assertRefused("new fan", "fan@example.com", "", string(R.string.message_invalid_account_info));
        assertRefused("newfan", "fan@example.com", "12345", "Please, input correct form of Phone !");
        assertRefused("member", "fan@example.com", "", "This user name is already taken.");
        // None of the refused attempts registers the user: the login answer is 1, not the 200 seen
        // after a real registration.
        assertEquals(1, loginCode("newfan", "secret"));
    }
}

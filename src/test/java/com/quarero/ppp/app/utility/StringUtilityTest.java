/*
 * Checks StringUtility's field and form checks against accepted and rejected samples, with
 * Robolectric supplying a working EditText.
 */
package com.quarero.ppp.app.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringUtilityTest {

    @Test
    public void fieldOfWhiteSpaceIsEmpty() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(" \t ");
        // A field holding only spaces and a tab counts as empty, while " a " does not, so blank
        // text is judged by its content and not by its length.
        assertTrue(StringUtility.isEmpty(field));
        field.setText(" a ");
        assertFalse(StringUtility.isEmpty(field));
    }

    @Test
    public void emailNeedsANameAndADottedDomain() {
        // A dot and a plus sign in the name part and several domain levels are all accepted.
        assertTrue(StringUtility.checkEmailForm("fan.club+ppp@mail.example.com"));
        // Rejected in turn: a domain without a dot, an empty name part, a space and a doubled at
        // sign.
        assertFalse(StringUtility.checkEmailForm("fan@example"));
        assertFalse(StringUtility.checkEmailForm("@example.com"));
        assertFalse(StringUtility.checkEmailForm("fan example@example.com"));
        assertFalse(StringUtility.checkEmailForm("fan@@example.com"));
    }

    @Test
    public void userNameIsFourToTwentyLettersDigitsOrUnderscores() {
        // The bounds are exact: "abcd" has 4 characters and "a234567890123456789z" has 20, while 3
        // and 21 characters fail; a hyphen and non-Latin letters fail too.
        assertTrue(StringUtility.checkUserName("fan_2"));
        assertTrue(StringUtility.checkUserName("abcd"));
        assertTrue(StringUtility.checkUserName("a234567890123456789z"));
        assertFalse(StringUtility.checkUserName("abc"));
        assertFalse(StringUtility.checkUserName("a234567890123456789z1"));
        assertFalse(StringUtility.checkUserName("fan-2"));
        assertFalse(StringUtility.checkUserName("ファンクラブ"));
    }

    @Test
    public void phoneIsTenOrElevenDigits() {
        // Ten and eleven digits pass, nine ("031234567") and twelve ("090123456789") fail, and
        // hyphens are not allowed even around a valid number.
        assertTrue(StringUtility.checkPhone("0312345678"));
        assertTrue(StringUtility.checkPhone("09012345678"));
        assertFalse(StringUtility.checkPhone("031234567"));
        assertFalse(StringUtility.checkPhone("090123456789"));
        assertFalse(StringUtility.checkPhone("090-1234-5678"));
    }
}

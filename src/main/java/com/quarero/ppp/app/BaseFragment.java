/*
 * Base fragment that switches among sibling fragments by hiding and showing them in fragment
 * transactions, rather than replacing them. Each instance keeps a list of pages it owns, the index
 * of the visible page in curFragment and the page before it in preFragment. The ...InParent
 * methods update those indices on parentFragment instead, and commit on the manager captured by
 * initParentFragment. showChildFragment and showFragmentInParent also call the target's hide and
 * resume, so a nested fragment comes back on its own last page. It also wraps toasts and two
 * progress dialogs for the host activity.
 */
package com.quarero.ppp.app;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.quarero.ppp.app.gui.EditProgressDialog;

import java.util.List;

import jp.belsabex.ppp.R;

public class BaseFragment extends Fragment {
	/**
	 * Pages switched through fm. Every index passed to the switching methods must lie inside the
	 * list they use, or get throws.
	 */
	protected List<BaseFragment> listFragments;
	protected List<BaseFragment> listChildFragments;
	/**
	 * Index of the page now visible. preFragment holds the value it had before the last switch.
	 */
	protected int curFragment;
	protected int preFragment;
	protected FragmentManager fm;
	protected FragmentManager fmParent;
	protected ProgressDialog progressDialog;
	protected EditProgressDialog mProgressDialog;
	public BaseFragment parentFragment;

	/**
	 * Must run before showFragment, the child methods, hide and resume, since they all begin
	 * transactions on fm. It also resets both indices to the first page.
	 */
	protected void initFragment() {
		fm = getFragmentManager();
		preFragment = 0;
		curFragment = 0;
	}

	/**
	 * Needed before the ...InParent methods, which write the parent's indices and commit on the
	 * parent's manager.
	 */
	protected void initParentFragment(BaseFragment parent) {
		this.parentFragment = parent;
		fmParent = parent.getFragmentManager();
		preFragment = 0;
		curFragment = 0;
	}

	/** overide this onback in child fragment */
	protected void onClickBack() {
		getMainActivity().onBackPressed();
	}

	protected void showToast(int idString) {
		Toast.makeText(getActivity(), idString, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(String string) {
		Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
	}

	protected void hide() {
		// Any exception, such as from a null list or manager, is swallowed and the transaction is
		// dropped.
		try {
			FragmentTransaction ft = fm.beginTransaction();
			for (BaseFragment item : listFragments) {
				ft.hide(item);
			}
			ft.commit();
		} catch (Exception e) {
			return;
		}
	}

	/** shows the current child fragment again */
	private void resume() {
		// Shows the remembered page without hiding any others. Errors are swallowed as in hide.
		try {
			FragmentTransaction ft = fm.beginTransaction();
			ft.show(listFragments.get(curFragment));
			ft.commit();
		} catch (Exception e) {
			return;
		}

	}

	protected void showFragment(int index) {
		preFragment = curFragment;
		curFragment = index;
		FragmentTransaction transaction = fm.beginTransaction();
		// Example: with three pages and index 1, pages 0 and 2 are hidden and page 1 is shown in
		// one commit.
		for (int i = 0; i < listFragments.size(); i++) {
			if (i == index) {
				transaction.show(listFragments.get(i));
			} else {
				transaction.hide(listFragments.get(i));
			}
		}
		transaction.commit();
	}

	public void showChildFragment(int index) {
		preFragment = curFragment;
		curFragment = index;
		FragmentTransaction ft = fm.beginTransaction();
		// Each child is hidden in this manager, and its hide also hides that child's own pages
		// through the child's manager.
		for (BaseFragment baseFragment : listChildFragments) {
			ft.hide(baseFragment);
			baseFragment.hide();

		}
		ft.show(listChildFragments.get(index));
		// resume reshows that child's curFragment, so it returns to the page it last showed.
		listChildFragments.get(index).resume();
		ft.commit();
	}

	public void gotoChildFragment(int index) {
		FragmentTransaction ft = fm.beginTransaction();
		preFragment = curFragment;
		curFragment = index;
		// Swaps only two pages, the new one and the one current before the call. All others keep
		// their visibility.
		ft.show(listChildFragments.get(index));
		ft.hide(listChildFragments.get(preFragment));
		ft.commit();
	}

	public void backChildFragment(int index) {

		FragmentTransaction ft = fm.beginTransaction();
		preFragment = curFragment;
		curFragment = index;
		ft.hide(listChildFragments.get(preFragment));
		ft.show(listChildFragments.get(index));
		ft.commit();
	}

	public void showFragmentInParent(int index) {
		parentFragment.preFragment = parentFragment.curFragment;
		parentFragment.curFragment = index;
		FragmentTransaction ft = fmParent.beginTransaction();

		// Iterates this fragment's own listFragments while committing on the parent's manager, so
		// the list must hold fragments that manager hosts.
		for (BaseFragment baseFragment : listFragments) {
			ft.hide(baseFragment);
			baseFragment.hide();
		}
		ft.show(listFragments.get(index));
		listFragments.get(index).resume();
		ft.commit();
	}

	public void gotoFragmentInParent(int index) {
		FragmentTransaction ft = fmParent.beginTransaction();
		parentFragment.preFragment = parentFragment.curFragment;
		parentFragment.curFragment = index;
		ft.show(listFragments.get(index));
		ft.hide(listFragments.get(parentFragment.preFragment));
		ft.commit();
	}

	public void backFragmentInParent(int index) {
		FragmentTransaction ft = fmParent.beginTransaction();
		parentFragment.preFragment = parentFragment.curFragment;
		parentFragment.curFragment = index;
		ft.hide(listFragments.get(parentFragment.preFragment));
		ft.show(listFragments.get(index));
		ft.commit();
	}

	public void gotoFragment(int index) {
	}

	public void backFragment(int index) {

	}

	/**
	 * Assumes the host is a BaseActivity. Any other host makes the cast throw ClassCastException.
	 */
	public BaseActivity getMainActivity() {
		return (BaseActivity) getActivity();
	}

	public void showProgressDialog(String msg) {
		if (progressDialog == null) {

			// Tries the activity's parent first and falls back to the fragment's own activity if
			// that throws. No second dialog is created while the field is non-null.
			try {
				progressDialog = ProgressDialog.show(getActivity().getParent(),
						getString(R.string.app_name), msg, true);
				progressDialog.setCancelable(false);
			} catch (Exception e) {
				progressDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), msg, true);
				progressDialog.setCancelable(false);
			}
		}
	}

	public void showProgressDialog() {

		try {
			if (mProgressDialog == null) {
				// The reverse of the String overload: the own activity is tried first, and the
				// parent activity only on failure.
				try {
					mProgressDialog = new EditProgressDialog(getActivity());
					mProgressDialog.show();
					mProgressDialog.setCancelable(false);
				} catch (Exception e) {
					mProgressDialog = new EditProgressDialog(getActivity()
							.getParent());
					mProgressDialog.show();
					mProgressDialog.setCancelable(false);
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeProgressDialog() {
		try {
			if (mProgressDialog != null) {
				// Clearing the field lets the next showProgressDialog build a fresh dialog.
				// Without it, the null check would block any new one.
				mProgressDialog.cancel();
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

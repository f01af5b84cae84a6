/*
 * Loading dialog that shows a message and cannot be closed by back or by a touch outside. The
 * message view exists only after onCreate, which runs on the first show, so show(...) sets the
 * text after super.show(). setText works only once the dialog has been shown at least once.
 */
package com.hj.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.hj.education.R;

public class EducationLoadingDialog extends Dialog {
	private TextView mTextView;
	public Context context;

	public EducationLoadingDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education_dialog_loading);
		mTextView = (TextView) findViewById(R.id.loading_msg);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		try {
			// Errors from dismissing, for example after the window is gone, are printed and not
			// thrown.
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setText(int resId) {
		mTextView.setText(context.getResources().getString(resId));
	}

	public void setText(String msg) {
		mTextView.setText(msg);
	}

	public void show(int resId) {
		try {
			// super.show() runs first so that onCreate has created mTextView before the text is
			// set.
			super.show();
			mTextView.setText(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void show(String msg) {
		try {
			super.show();
			mTextView.setText(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

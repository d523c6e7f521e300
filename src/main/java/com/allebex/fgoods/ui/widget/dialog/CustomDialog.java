package com.allebex.fgoods.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.display.DensityUtil;

/**
 * 自定义布局的对话框
 * 
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class CustomDialogBuilder extends DialogBuilder {
		@Override
		public Dialog create() {
			return build();
		}

		public CustomDialogBuilder(Context context) {
			super(context);
		}

		/**
		 * Each call inflates a new layout and creates a new dialog.
		 */
		public CustomDialog build() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context,
					R.style.base_dialog);
			View layout = inflater.inflate(R.layout.dialog_custom, null);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// set the dialog title
			if (title == null) {
				// A null title hides the whole title row, not just the text.
				layout.findViewById(R.id.title_layout).setVisibility(
						View.GONE);
			} else {
				((TextView) layout.findViewById(R.id.title)).setText(title);
			}
			// set the positive button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
				// This listener path does not dismiss the dialog, so the caller's listener must
				// do it; without a listener the button just dismisses the dialog.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new CustomPositiveClickListener(
									this, dialog));
				} else {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				// if there is no positive button text specified
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the negative button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new CustomNegativeClickListener(
									this, dialog));
				} else {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				// if there is no negative button text specified
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(false);
			// Back press and outside taps are both disabled, so only the buttons can
			// close the dialog.
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;// 居中
			// The width is 80% of the screen, for example 1080 px becomes 864 px.
			dialog.getWindow().setLayout((int) (DensityUtil.getScreenWidth() * 0.8), LayoutParams.WRAP_CONTENT);
			return dialog;
		}
	}
}

package com.allebex.fgoods.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.display.DensityUtil;

/**
 * 使用dialog_tran布局的对话框
 * 
 */
public class TranDialog extends Dialog {

	public TranDialog(Context context, int theme) {
		super(context, theme);
	}

	public TranDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class TranDialogBuilder extends DialogBuilder {
		@Override
		public Dialog create() {
			return build();
		}

		public TranDialogBuilder(Context context) {
			super(context);
		}

		public TranDialog build() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final TranDialog dialog = new TranDialog(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_tran, null);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// set the dialog title
			((TextView) layout.findViewById(R.id.title)).setText(title);

			// set the positive button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
				// This listener path does not dismiss the dialog, so the caller's listener must
				// do it; without a listener the button just dismisses the dialog.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new TranPositiveClickListener(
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
							.setOnClickListener(new TranNegativeClickListener(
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
			// The size is fixed at 80% of the screen width and 60% of its height, for example
			// 1080×1920 px becomes 864×1152 px.
			dialog.getWindow().setLayout((int) (DensityUtil.getScreenWidth() * 0.8), (int) (DensityUtil.getScreenHeight() * 0.6));
			return dialog;
		}
	}
}

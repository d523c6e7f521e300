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
 * 允许两个按钮话术可以定制的对话框
 * 
 */
public class CommonDialog extends Dialog {

	public CommonDialog(Context context) {
		super(context);
	}

	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Builder for a two-button dialog whose labels are taken as given.
	 */
	public static class CommonDialogBuilder extends DialogBuilder {
		@Override
		public Dialog create() {
			return build();
		}

		public CommonDialogBuilder(Context context) {
			super(context);
		}

		/**
		 * Each call inflates a new layout and creates a new dialog.
		 */
		public CommonDialog build() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CommonDialog dialog = new CommonDialog(context,
					R.style.base_dialog);
			View layout = inflater.inflate(R.layout.dialog_common, null);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// set the dialog title
			if (title != null) {
				layout.findViewById(R.id.common_dialog_title).setVisibility(
						View.VISIBLE);
				((TextView) layout.findViewById(R.id.common_dialog_title))
						.setText(title);
			}

			// set the positive button
			if (positiveText != null) {
				((Button) layout
						.findViewById(R.id.common_dialog_positiveButton))
						.setText(positiveText);
				// When a listener is given, neither its path nor the button itself dismisses the
				// dialog, so the caller's listener must do it.
				if (positiveListener != null) {
					((Button) layout
							.findViewById(R.id.common_dialog_positiveButton))
							.setOnClickListener(new CommonPositiveClickListener(
									this, dialog));
				} else {
					layout.findViewById(R.id.common_dialog_positiveButton)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				// if there is no positive button text specified
				layout.findViewById(R.id.common_dialog_positiveButton)
						.setVisibility(View.GONE);
			}
			// set the negative button
			if (negativeText != null) {
				((Button) layout
						.findViewById(R.id.common_dialog_negativeButton))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout
							.findViewById(R.id.common_dialog_negativeButton))
							.setOnClickListener(new CommonNegativeClickListener(
									this, dialog));
				} else {
					layout.findViewById(R.id.common_dialog_negativeButton)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				// if there is no negative button text specified
				layout.findViewById(R.id.common_dialog_negativeButton)
						.setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.common_dialog_message))
						.setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout
						.findViewById(R.id.common_dialog_content_view))
						.removeAllViews();
				((LinearLayout) layout
						.findViewById(R.id.common_dialog_content_view)).addView(
						contentView, new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
			}
			// Back press and outside taps are both disabled, so only the buttons can
			// close the dialog.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(layout);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;// 居中
			// The width is 80% of the screen, for example 1080 px becomes 864 px, and the height
			// wraps the content.
			dialog.getWindow().setLayout(
					(int) (DensityUtil.getScreenWidth() * 0.8),
					LayoutParams.WRAP_CONTENT);
			return dialog;
		}

	}
}

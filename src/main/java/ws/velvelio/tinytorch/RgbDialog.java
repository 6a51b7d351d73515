/*
 * Lets the user build a background color with one seek bar per channel and saves it as one packed
 * color int under a fixed preference key. The static colorValue is the shared state: the
 * constructor loads it from preferences, and each bar's listener rewrites one byte of it through
 * setRgb, then redraws the sample box, its label and the other bars' gradient backgrounds from it.
 * OK commits colorValue; Cancel leaves preferences as they were, and the next dialog reloads from
 * them. getRgbColorValue reads the saved color without building a dialog.
 */
package ws.velvelio.tinytorch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class RgbDialog extends AlertDialog implements DialogInterface {
	/**
	 * All bits set: alpha and every channel at 0xff, which is opaque white when nothing is stored
	 * yet.
	 */
	private static final int OPT_SEEKBAR_DEFAULT_VALUE = 0xffffffff;	// シークバーの初期値
	private static final String OPT_SEEKBAR_KEY = "seekbar";	// シークバーのキー名
	private static final int SEEKBAR_LAYER_ROUND_CORNER_SIZE = 5;	// シークバーレイヤーのradius値
	/**
	 * Each constructor reassigns these static fields, so the latest dialog's listeners read and
	 * write this same colorValue and these views.
	 */
	private static SharedPreferences sp;		// SharedPreferencesオブジェクト
	private static int colorValue = OPT_SEEKBAR_DEFAULT_VALUE;	// Preferenceに保存された色値
	private static TextView redLabel, greenLabel, blueLabel;	// ラベル表示領域
	private static SeekBar barR, barG, barB;	// シークバーオブジェクト
	private static View seekBarLayerR, seekBarLayerG, seekBarLayerB;	// シークバーグラデーション表示用レイヤー
	private static View sampleColorBox;		// サンプルの色を表示するレイヤー
	/**
	 * COLOR_ALL matches no single-channel case, so it reaches the default branch that redraws all
	 * three gradients.
	 */
	private static final int COLOR_ALL = 3;
	private static final int COLOR_R = 0;
	private static final int COLOR_G = 1;
	private static final int COLOR_B = 2;

	/**
	 * ダイアログのボタンが押されたときに実行される処理
	 */
	private OnClickListener onClickListener =
		new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case BUTTON1:	// 決定ボタン
					int red = barR.getProgress();
					int green = barG.getProgress();
					int blue = barB.getProgress();
					setValue(red, green, blue);
					break;

				case BUTTON2:	// キャンセルボタン
					dialog.cancel();
					break;
				}
				dialog.dismiss();
			}
		};

	public RgbDialog(Context context) {
		super(context);

		sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Must run before the getRgb calls below, since they all read colorValue.
		colorValue = sp.getInt(OPT_SEEKBAR_KEY, OPT_SEEKBAR_DEFAULT_VALUE);
	
		setTitle(R.string.rgb_title);	// ダイアログタイトルの設定
		setButton(context.getString(android.R.string.ok), onClickListener);	// 「決定」ボタンを設定
		setButton2(context.getString(android.R.string.cancel), onClickListener);	// 「キャンセル」ボタンを設定

		// ダイアログに表示するlayoutを読み込み、レイアウトに設定
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.rgb_dialog, null);
		setView(dialogView);

		sampleColorBox = dialogView.findViewById(R.id.sample_color_box);
		// Color.rgb builds a color with alpha 0xff from the three extracted channels, so the
		// sample ignores the stored alpha byte.
		sampleColorBox.setBackgroundColor(Color.rgb(getRgb(COLOR_R), getRgb(COLOR_G), getRgb(COLOR_B)));

		seekBarLayerR = dialogView.findViewById(R.id.seekbar_red_layer);
		seekBarLayerG = dialogView.findViewById(R.id.seekbar_green_layer);
		seekBarLayerB = dialogView.findViewById(R.id.seekbar_blue_layer);
		setSeekBarLayerGradient(COLOR_ALL);

		redLabel = (TextView)dialogView.findViewById(R.id.red_label);
		greenLabel = (TextView)dialogView.findViewById(R.id.green_label);
		blueLabel = (TextView)dialogView.findViewById(R.id.blue_label);

		barR = (SeekBar)dialogView.findViewById(R.id.seekbar_red);
		// The listener is attached only after this, so setting the initial progress does not call
		// setRgb; the label is therefore filled in by hand on the next line.
		barR.setProgress(getRgb(COLOR_R));
		redLabel.setText(String.valueOf(barR.getProgress()));
		barR.setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener(){
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// colorValue is updated first, so the sample box and gradients below are drawn
					// from the new value.
					setRgb(COLOR_R, progress);
					redLabel.setText(String.valueOf(progress));
					sampleColorBox.setBackgroundColor(Color.rgb(getRgb(COLOR_R), getRgb(COLOR_G), getRgb(COLOR_B)));
					setSeekBarLayerGradient(COLOR_R);
				}
		
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
		
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
		    }
		);

		barG = (SeekBar)dialogView.findViewById(R.id.seekbar_green);
		barG.setProgress(getRgb(COLOR_G));
		greenLabel.setText(String.valueOf(barG.getProgress()));
		barG.setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener(){
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					setRgb(COLOR_G, progress);
					greenLabel.setText(String.valueOf(progress));
					sampleColorBox.setBackgroundColor(Color.rgb(getRgb(COLOR_R), getRgb(COLOR_G), getRgb(COLOR_B)));
					setSeekBarLayerGradient(COLOR_G);
				}
		
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
		
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
		    }
		);

		barB = (SeekBar)dialogView.findViewById(R.id.seekbar_blue);
		barB.setProgress(getRgb(COLOR_B));
		blueLabel.setText(String.valueOf(barB.getProgress()));
		barB.setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener(){
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					setRgb(COLOR_B, progress);
					blueLabel.setText(String.valueOf(progress));
					sampleColorBox.setBackgroundColor(Color.rgb(getRgb(COLOR_R), getRgb(COLOR_G), getRgb(COLOR_B)));
					setSeekBarLayerGradient(COLOR_B);
				}
		
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
		
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
		    }
		);
	}

	/*
	 * 色データを取得
	 */
	public static int getRgbColorValue(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getInt(OPT_SEEKBAR_KEY, OPT_SEEKBAR_DEFAULT_VALUE);
	}

	/*
	 * 色値を取得
	 */
	private int getRgb(int colorType) {
		// -1 is returned only for a colorType outside the three channel constants. Example:
		// colorValue 0xff336699 gives red 0x33 = 51, green 0x66 = 102 and blue 0x99 = 153.
		int value = -1;
		switch (colorType) {
		case COLOR_R:
			value = (colorValue & 0x00ff0000) >> 16;
			break;
		case COLOR_G:
			value = (colorValue & 0x0000ff00) >> 8;
			break;
		case COLOR_B:
			value = (colorValue & 0x000000ff);
			break;
		}
		return value;
	}

	/*
	 * 色値を設定
	 */
	private void setRgb(int colorType, int value) {
		switch (colorType) {
		case COLOR_R:
			// Clears the channel's byte and ORs in the shifted value, keeping the other bytes;
			// value must be 0 to 255 or its high bits spill into the next byte. Example:
			// 0xff336699 with red set to 0xaa becomes 0xffaa6699.
			colorValue = (colorValue &~(0x00ff0000)) | (value << 16);
			break;
		case COLOR_G:
			colorValue = (colorValue &~(0x0000ff00)) | (value << 8);
			break;
		case COLOR_B:
			colorValue = (colorValue &~(0x000000ff)) | (value);
			break;
		}
	}

	/*
	 * 色を設定
	 */
	private void setValue(int red, int green, int blue) {
		SharedPreferences.Editor ed = sp.edit();
		// Stores the packed colorValue, alpha byte included; commit writes synchronously, before
		// onClick dismisses the dialog.
		ed.putInt(OPT_SEEKBAR_KEY, colorValue);
		ed.commit();
	}

	/**
	 * シークバーのバックグラウンドのレイヤーを更新
	 * 
	 * @param colorType 操作中の色（操作中以外のシークバーのレイヤーを更新する）
	 */
	private void setSeekBarLayerGradient(int colorType) {
		// Each start color is colorValue with one channel zeroed and each end color has that
		// channel at 0xff, so a bar's background previews the color at each slider position.
		// Example: 0xff336699 gives a red gradient from 0xff006699 to 0xffff6699.
		int startRed = colorValue & 0xff00ffff;
		int startGreen = colorValue & 0xffff00ff;
		int startBlue = colorValue & 0xffffff00;

		int endRed = startRed | 0x00ff0000;
		int endGreen = startGreen | 0x0000ff00;
		int endBlue = startBlue | 0x000000ff;

		// The bar being dragged is skipped, because its gradient does not depend on its own
		// channel.
		switch (colorType) {
		case COLOR_R:
			seekBarLayerB.setBackgroundDrawable(makeGradient(startBlue, endBlue));
			seekBarLayerG.setBackgroundDrawable(makeGradient(startGreen, endGreen));
			break;

		case COLOR_G:
			seekBarLayerR.setBackgroundDrawable(makeGradient(startRed, endRed));
			seekBarLayerB.setBackgroundDrawable(makeGradient(startBlue, endBlue));
			break;

		case COLOR_B:
			seekBarLayerR.setBackgroundDrawable(makeGradient(startRed, endRed));
			seekBarLayerG.setBackgroundDrawable(makeGradient(startGreen, endGreen));
			break;

		default:
			seekBarLayerR.setBackgroundDrawable(makeGradient(startRed, endRed));
			seekBarLayerG.setBackgroundDrawable(makeGradient(startGreen, endGreen));
			seekBarLayerB.setBackgroundDrawable(makeGradient(startBlue, endBlue));
			break;
		}
	}

	private GradientDrawable makeGradient(int startColor, int endColor) {
		GradientDrawable grad = new GradientDrawable(
			GradientDrawable.Orientation.LEFT_RIGHT ,
			new int[]{ startColor, endColor } );
		grad.setCornerRadius(SEEKBAR_LAYER_ROUND_CORNER_SIZE);
		
		return grad;
	}
}

/*
 * Paints the main layer with the saved color and sets the window brightness from the saved level
 * when created, and its options menu opens the about, color and brightness dialogs. The color and
 * brightness dialogs get dismiss listeners that reapply the saved setting, so whatever is in
 * preferences when the dialog closes is shown: the new value after OK, the old one after Cancel.
 */
package ws.velvelio.tinytorch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

public class TinyTorchActivity extends Activity {
	private static Context mContext;
    
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept static so the dismiss listeners below can pass it to the preference readers.
        mContext = getBaseContext();

        setContentView(R.layout.main);	// メイン画面を設定

        // Needs setContentView first, because setColor looks up the main layer view in that
        // layout.
        setColor(mContext);

        setBrightness(mContext);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean ret = false;
    	switch (item.getItemId()) {
		case R.id.about_menu:
			AboutDialog dialog = new AboutDialog(this);
			dialog.show();
			ret = true;
			break;

		case R.id.color_menu:
			RgbDialog rgbDialog = new RgbDialog(this);
			rgbDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
				public void onCancel(DialogInterface dialoginterface)
				{
				}
			});
			rgbDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
				public void onDismiss(DialogInterface dialoginterface)
				{
					// OK commits before the dialog dismisses, so the new color is read here; after
					// Cancel the previous saved color is applied again.
					setColor(mContext);
				}
			});
			rgbDialog.show();
			ret = true;
			break;

		case R.id.brightness_menu:
			BrightnessDialog brightnessDialog = new BrightnessDialog(this);
			brightnessDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
				public void onCancel(DialogInterface dialoginterface)
				{
				}
			});
			brightnessDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
				public void onDismiss(DialogInterface dialoginterface)
				{
					setBrightness(mContext);
				}
			});
			brightnessDialog.show();
			ret = true;
    	}

		// false for any item id not handled above.
		return ret;
	}

    /**
     * 背景色を設定
     * 
     * @param context context
     */
    private void setColor(Context context) {
		View v = findViewById(R.id.main_layer);
		int rgb = RgbDialog.getRgbColorValue(context);
		v.setBackgroundColor(rgb);
    }

    /**
     * 画面の明るさを設定
     * 
     * @param context context
     */
    private void setBrightness(Context context) {
    	float brightness = BrightnessDialog.getBrightnessValue(context);

    	WindowManager.LayoutParams lp = getWindow().getAttributes();
    	// A stored 50 arrives here as 0.5; the setting applies only to this activity's window.
    	lp.screenBrightness = brightness;
    	getWindow().setAttributes(lp);
    }
}

/*
 * Shows a bundled HTML page in a WebView with JavaScript turned on. The privacy page is the
 * default, and the terms page is shown with a changed header when the launching intent sets
 * "isPrivacy" to false. The back view plays a short animation and closes the screen after 100 ms.
 */
package bucket.list.life.goals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

public class PrivacyPolicyActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * The 100 ms delay lets scale_fade play before finish runs. myLooper is the looper of the
     * click thread, which is the main thread.
     */
    private void onCloseClicked(View view){
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_fade));
        final Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(this::finish, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy_policy);

        Intent data = getIntent();
        // A missing extra counts as true, so the privacy page is the default.
        boolean isPrivacy = data.getBooleanExtra("isPrivacy", true);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        if(isPrivacy){
            webView.loadUrl("file:///android_asset/privacy.html");
        } else{
            webView.loadUrl("file:///android_asset/terms.html");
            TextView title = findViewById(R.id.title);
            title.setText("Terms & Conditions");
        }

        findViewById(R.id.back).setOnClickListener(this::onCloseClicked);

    }
}

/*
 * Screen that shows a banner ad and updates a status text as the ad loads, fails to load, or sends
 * the user out of the app. Each time the user leaves through the ad, a counter kept in default
 * shared preferences under one key is lowered by one. The text and a toast then step through
 * messages until the ad is hidden. The buy button only shows a toast.
 */
package cinderella.uzo.playpreview;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Message extends AppCompatActivity {
    Button buy_pro_button;
    TextView message_second;
    Toolbar toolbar;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and inside ViewAD, or those
        // lookups find no views.
        setContentView(R.layout.activity_message);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        ViewAD();
        toolbar = findViewById(R.id.toolbarMessage);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow simply finishes this screen instead of navigating to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        message_second = findViewById(R.id.message_second_text);
        buy_pro_button = findViewById(R.id.buy_pro_button);
        buy_pro_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(),getResources().getString(R.string.buy_pro_clicked),Toast.LENGTH_LONG).show();
            }
        });
    }

    public void ViewAD(){
        // Declared final so the anonymous listener can hide this view once the counter reaches its
        // last step.
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Success and failure each replace the status text once; later click messages
                // overwrite it.
                super.onAdLoaded();
                message_second.setText(getString(R.string.message_second_succes));
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                message_second.setText(getString(R.string.message_second_failed));
            }

            @Override
            public void onAdLeftApplication() {
                // Decrements the stored counter, then reports progress from one below it
                 int integ = getValue();
                --integ;
                setValue(integ);
                --integ;
                // Example: a stored 4 is saved as 3 and integ becomes 2, so the first click
                // message shows. A stored 3 leads to the second message, and a stored 2 hides the
                // ad. Any other value, such as the default 0 that gives -2, changes nothing on
                // screen.
                if(integ == 2) {
                    message_second.setText(getString(R.string.message_second_click_one));
                    Toast.makeText(getBaseContext(), getString(R.string.message_second_click_one), Toast.LENGTH_SHORT).show();
                }else if(integ == 1) {
                    message_second.setText(getString(R.string.message_second_click_two));
                    Toast.makeText(getBaseContext(), getString(R.string.message_second_click_two), Toast.LENGTH_SHORT).show();
                }else if(integ == 0){
                    // After this the banner is gone, so it can no longer be clicked from this
                    // screen.
                    mAdView.setVisibility(View.GONE);
                    message_second.setText(getString(R.string.message_all_done_warning));
                    Toast.makeText(getBaseContext(),getString(R.string.message_second_click_three),Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public int getValue(){
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt("value_key",0);
    }

    public void setValue(int value){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("value_key",value);
        // commit writes synchronously on the calling thread and returns only after the write
        // finishes, so the next getValue sees the new count.
        editor.commit();
    }

}

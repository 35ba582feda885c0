/*
 * Robolectric tests drive the Message screen through its launch, a failed ad load, ad clicks, the
 * pro button and the up arrow. Each test builds the activity into the shared field m, usually
 * through start(), and then checks the second message text and, where one is given, the latest
 * toast through assertShown.
 */
package cinderella.uzo.playpreview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    Message m;

    void start() {
        m = Robolectric.buildActivity(Message.class).setup().get();
    }

    void assertShown(int text, int toast) {
        assertEquals(m.getString(text), m.message_second.getText().toString());
        // A toast id of 0 skips the toast check, for steps that expect only the text to change.
        if (toast != 0) assertEquals(m.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startsFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cinderella.uzo.playpreview");
        assertEquals(Message.class.getName(), launch.getComponent().getClassName());
        m = Robolectric.buildActivity(Message.class, launch).setup().get();
        assertNotNull(m.toolbar.getNavigationIcon());
        assertShown(R.string.message_second_succes, 0);
    }

    @Test
    public void adFailsWithoutNetwork() {
        // With no active network, the stub AdView's loadAd reports onAdFailedToLoad. This has to
        // run before start() creates the activity.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        assertShown(R.string.message_second_failed, 0);
    }

    @Test
    public void adClicksCountDownStoredValue() {
        start();
        View ad = m.findViewById(R.id.adView);
        ad.performClick();
        assertShown(R.string.message_second_succes, 0);
        assertEquals(-1, m.getValue());
        // From a stored value of 4, the test expects three clicks to show the first, second and
        // all-done messages, hide the ad, and leave the value at 1.
        m.setValue(4);
        ad.performClick();
        assertShown(R.string.message_second_click_one, R.string.message_second_click_one);
        ad.performClick();
        assertShown(R.string.message_second_click_two, R.string.message_second_click_two);
        ad.performClick();
        assertShown(R.string.message_all_done_warning, R.string.message_second_click_three);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(1, m.getValue());
    }

    @Test
    public void proButtonShowsToast() {
        start();
        m.buy_pro_button.performClick();
        assertEquals(m.getString(R.string.buy_pro_clicked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowClosesScreen() {
        start();
        ArrayList<View> up = new ArrayList<>();
        // The toolbar's up button is found by its content description, and get(0) fails if no view
        // matches.
        m.toolbar.findViewsWithText(up, m.toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        assertTrue(m.isFinishing());
    }
}

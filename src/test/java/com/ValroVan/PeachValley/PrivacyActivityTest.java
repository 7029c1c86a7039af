/*
 * Checks the consent gate that runs before the Unity activity. Its only state is the boolean
 * isFirstStart in the base shared preferences. A missing value reads as a first start, so a test
 * leaves the preferences empty to get the dialog or writes false to skip it. Accepting writes
 * false and starts CustomActivity, while refusing kills the process and leaves the value unset.
 */
package com.ValroVan.PeachValley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private static SharedPreferences base() {
        // Same file name and mode as the gate reads, so tests can seed and inspect isFirstStart.
        return RuntimeEnvironment.getApplication().getSharedPreferences("base", Context.MODE_PRIVATE);
    }

    private static PrivacyActivity launch() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The button's listener runs from a message on the main looper; idling it runs that work
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStartsUnity(PrivacyActivity gate) {
        // Both are required: the next started intent targets CustomActivity, and the gate finishes
        // itself.
        assertEquals(CustomActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void firstStartShowsTheConsentDialog() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策提示", shadowOf(dialog).getTitle().toString());
        // Not cancelable, so the dialog cannot be dismissed without a choice; LinkMovementMethod
        // makes its two URLSpan links clickable.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals(2, links.length);
    }

    @Test
    public void acceptStoresTheChoiceAndStartsUnity() {
        PrivacyActivity gate = launch();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(base().getBoolean("isFirstStart", true));
        assertStartsUnity(gate);
    }

    @Test
    public void refuseKillsTheProcessAndAsksAgainNextTime() {
        PrivacyActivity gate = launch();
        press(DialogInterface.BUTTON_NEGATIVE);
        // ShadowProcess records the kill instead of ending the test JVM; reading back the default
        // true shows refusal stored nothing, so the dialog returns next start.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(base().getBoolean("isFirstStart", true));
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToUnity() {
        // commit writes synchronously, so the value is in place before the gate reads it.
        base().edit().putBoolean("isFirstStart", false).commit();
        PrivacyActivity gate = launch();
        // Robolectric resets shadows between tests, so null here means the gate never built a
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertStartsUnity(gate);
    }
}

/*
 * Checks the Unity bridge activity under Robolectric by calling its public methods the way the
 * game's scripts would. Before every test, a new CustomActivity is created. Results come back in
 * one of three ways: as return values, as log lines under the tag Unity, or as listener calls that
 * Unity.Calls records in its received queue for the test to poll. The OAID tests depend on whether
 * a content provider is registered under the authority that DeviceID acquires, and VivoIdProvider
 * fills that role when a test registers it.
 */
package com.ValroVan.PeachValley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

    /** The OAID provider as vivo phones publish it. */
    public static class VivoIdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
            // Any other path gets an empty cursor, which DeviceIdentifier.readOAID turns into its
            // "gave no value" exception; the column must be named value because readOAID looks it
            // up with getColumnIndexOrThrow.
            if (uri.getPath().equals("/IdentifierId/OAID")) {
                cursor.addRow(new Object[] {"oaid-5f3a"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private CustomActivity activity;

    @Before
    public void startUnity() {
        // setup drives the activity through create, start and resume before each test, so
        // UnityPlayer.currentActivity can already point at it.
        activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
    }

    @Test
    public void becomesTheUnityActivityAndFindsInstalledPackages() {
        assertSame(activity, UnityPlayer.currentActivity);
        // Robolectric registers the app's own package, so it serves as the installed case.
        assertTrue(activity.IsPackageExist(BuildConfig.APPLICATION_ID));
        assertFalse(activity.IsPackageExist("com.example.not.installed"));
    }

    @Test
    public void activityResultsOfAliAndWechatLogTheirKey() {
        // Request codes 1 and 2 are expected to log with an Ali or WX label, and code 3 not at
        // all; comparing the whole list also proves nothing else was logged under the tag.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("key", "ali-done"));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("key", "wx-done"));
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("key", "other"));
        List<String> logged = ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("onActivityResult-Ali, result = ali-done", "onActivityResult-WX, result = wx-done"), logged);
    }

    @Test
    public void initMsaWithoutOaidProviderReportsWhy() {
        Unity.Calls calls = new Unity.Calls();
        // With no provider registered, supportedOAID finds no client, so register reports "" plus
        // the exception; Arrays.toString renders that as onComplete[,
        // java.lang.IllegalStateException: ...], hence the expected text starting with a comma.
        activity.InitMSA(calls.listener(MSAListener.class));
        String call = calls.received.poll();
        assertTrue(call, call.startsWith("onComplete[, java.lang.IllegalStateException: no OAID provider"));
        assertFalse(activity.SupportedOAID());
        // A null listener must not throw, and the empty queue shows no callback was recorded.
        activity.InitMSA(null);
        assertNull(calls.received.poll());
    }

    @Test
    public void initMsaReadsTheDevicesOaid() {
        // Registering under the authority DeviceID acquires makes supportedOAID true and lets
        // readOAID read the one row.
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        Unity.Calls calls = new Unity.Calls();
        activity.InitMSA(calls.listener(MSAListener.class));
        assertEquals("onComplete[oaid-5f3a, ]", calls.received.poll());
        assertTrue(activity.SupportedOAID());
        // DeviceIdentifier.register keeps what it read in DeviceID.oaid, so the value can still be
        // read after the callback.
        assertEquals("oaid-5f3a", activity.GetOAID());
    }

    @Test
    public void identifiersComeFromTheDevice() {
        // The GUID only has to be non-empty and identical on a second call.
        String guid = activity.GetGUID();
        assertFalse(guid.isEmpty());
        assertEquals(guid, activity.GetGUID());
        // Writing ANDROID_ID first shows GetAndroidID reads the current setting rather than a
        // fixed value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", activity.GetAndroidID());
        assertFalse(activity.GetPseudoID().isEmpty());
        assertEquals(activity.GetPseudoID(), activity.GetPseudoID());

        // Setting the IMEI is not enough: without READ_PHONE_STATE the expected answer is "", and
        // the same IMEI comes back only after the permission is granted.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        assertEquals("", activity.GetIMEI());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("356938035643809", activity.GetIMEI());
    }
}

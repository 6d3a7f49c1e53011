package com.tencent.mobwin.core.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import MobWin.AppInfo;
import MobWin.UserInfo;
import MobWin.UserLocation;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.mobwin.core.SdkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith( RobolectricTestRunner.class )
public class DataCollectorTest {
    Application context = RuntimeEnvironment.getApplication();

    /** a GSM phone with a SIM of operator 46000, in cell 1234 of area 4567, on Wi-Fi, the permissions granted */
    void device() {
        shadowOf( context ).grantPermissions( Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION );
        TelephonyManager tm = ( TelephonyManager ) context.getSystemService( Context.TELEPHONY_SERVICE );
        shadowOf( tm ).setPhoneType( TelephonyManager.PHONE_TYPE_GSM );
        shadowOf( tm ).setDeviceId( "860000000000001" );
        shadowOf( tm ).setLine1Number( "13800138000" );
        shadowOf( tm ).setSubscriberId( "460001234567890" );
        shadowOf( tm ).setSimOperator( "46000" );
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid( 4567, 1234 );
        shadowOf( tm ).setCellLocation( cell );
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf( wifiInfo ).setMacAddress( "00:11:22:33:44:55" );
        shadowOf( ( WifiManager ) context.getSystemService( Context.WIFI_SERVICE ) ).setConnectionInfo( wifiInfo );
        network( ConnectivityManager.TYPE_WIFI, null );
    }

    void network( int type, String apn ) {
        NetworkInfo info = ShadowNetworkInfo.newInstance( NetworkInfo.DetailedState.CONNECTED, type, 0, true, true );
        shadowOf( info ).setExtraInfo( apn );
        shadowOf( ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE ) ).setActiveNetworkInfo( info );
    }

    @Test
    public void userInfoDescribesTheDevice() {
        device();
        UserInfo user = new DataCollector( context ).getUserInfo( context );
        assertEquals( Build.MANUFACTURER, user.brand );
        assertEquals( Build.MODEL, user.model );
        assertEquals( "Android " + Build.VERSION.RELEASE, user.osVersion );
        assertEquals( "860000000000001", user.imei );
        assertEquals( "-", user.meid );
        assertEquals( "460001234567890", user.imsi );
        assertEquals( 13800138000L, user.phoneNumber );
        assertEquals( "00:11:22:33:44:55", user.mac );
        assertEquals( context.getResources().getConfiguration().locale.getDisplayLanguage(), user.language );
        assertEquals( context.getResources().getDisplayMetrics().widthPixels, user.screenWidth );
        assertEquals( context.getResources().getDisplayMetrics().heightPixels, user.screenHeight );
        assertEquals( 1, user.networkType );
        assertNotEquals( null, user.ip );
    }

    @Test
    public void mobileNetworkTypeFollowsTheApn() {
        device();
        DataCollector collector = new DataCollector( context );
        network( ConnectivityManager.TYPE_MOBILE, "CMWAP" );
        assertEquals( 7, collector.getUserInfo( context ).networkType );
        network( ConnectivityManager.TYPE_MOBILE, "internet" );
        assertEquals( 0, collector.getUserInfo( context ).networkType );
    }

    @Test
    public void withoutPermissionsThePhoneFieldsFallBack() {
        DataCollector collector = new DataCollector( context );
        UserInfo user = collector.getUserInfo( context );
        assertEquals( "-", user.imei );
        assertEquals( "-", user.meid );
        assertEquals( "-", user.imsi );
        assertEquals( -1L, user.phoneNumber );
        assertNull( user.mac );
        UserLocation location = collector.getUserLocation( context );
        assertEquals( -1, location.cell.cellId );
        assertEquals( -1, location.cell.mcc );
    }

    @Test
    public void appInfoDescribesThePackage() throws Exception {
        shadowOf( context.getPackageManager() ).getInternalMutablePackageInfo( context.getPackageName() ).signatures =
                new Signature[] { new Signature( "abcd" ) };
        AppInfo app = new DataCollector( context ).getAppInfo( context );
        assertEquals( "com.midabex.mobwin.biaoxiaoxiaohua", app.packageName );
        assertEquals( "E2FC714C4727EE9395F324CD2E7F331F", app.signature ); // MD5 of "abcd"
        assertEquals( "1.0", app.versionName );
        assertEquals( SdkInfo.getSdkVersion(), app.sdkVersion );
        assertEquals( 1, app.forMarket );
        SdkInfo.testMode = true;
        try {
            assertEquals( 0, new DataCollector( context ).getAppInfo( context ).forMarket );
        } finally {
            SdkInfo.testMode = false;
        }
    }

    @Test
    public void userLocationCarriesTheCellAndTheLastFix() {
        device();
        DataCollector collector = new DataCollector( context );
        UserLocation location = collector.getUserLocation( context );
        assertEquals( 1234, location.cell.cellId );
        assertEquals( 4567, location.cell.lac );
        assertEquals( 460, location.cell.mcc );
        assertEquals( 0, location.cell.mnc );

        Location fix = new Location( LocationManager.GPS_PROVIDER );
        fix.setLatitude( 39.9 );
        fix.setLongitude( 116.4 );
        fix.setAltitude( 50 );
        shadowOf( ( LocationManager ) context.getSystemService( Context.LOCATION_SERVICE ) ).simulateLocation( fix );
        shadowOf( Looper.getMainLooper() ).idle();
        location = collector.getUserLocation( context );
        assertEquals( 39900000, location.gps.latitude );
        assertEquals( 116400000, location.gps.longitude );
        assertEquals( 50000000, location.gps.altitude );
    }
}

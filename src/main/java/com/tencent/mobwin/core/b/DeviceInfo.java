package com.tencent.mobwin.core.b;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.mobwin.core.SdkLog;
import com.tencent.mobwin.utils.CommonUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    private static final String LOG_TAG = "TargetData";

    public static final String KEY_BRAND   = "brand";

    public static final String KEY_MODEL   = "model";

    public static final String KEY_RELEASE = "release";

    public static final String KEY_SDK     = "sdk";

    public static final String KEY_IMEI    = "imei";

    public static final String KEY_MEID    = "meid";

    public static final String KEY_TEL     = "tel";
    public static final String KEY_SIM     = "sim";

    public static final String KEY_IMSI    = "imsi";
    public static final String KEY_MCC     = "mcc";
    public static final String KEY_MNC     = "mnc";
    public static final String KEY_CID     = "cid";
    public static final String KEY_LAC     = "lac";

    public static final String KEY_MAC     = "mac";

    public static final String KEY_LANG    = "lang";

    public static String getLocalIpAddress() {
        String result = "-";
        try {
            for ( Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for ( Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if ( !inetAddress.isLoopbackAddress() ) {
                        result = inetAddress.getHostAddress();
                    }
                }
            }
        } catch ( SocketException ex ) {
            ex.printStackTrace();
        }
        return result;
    }

    public static Map getPhoneInfo( Context context ) {
        Map _phoneInfo = new HashMap();
        if ( context.checkCallingOrSelfPermission( "android.permission.READ_PHONE_STATE" ) != PackageManager.PERMISSION_DENIED ) {
            try {
                TelephonyManager tm = ( TelephonyManager ) context.getSystemService( Context.TELEPHONY_SERVICE );
                //电话类型 GSM = 1 //CDMA = 2
                int _type = tm.getPhoneType();
                if ( _type == TelephonyManager.PHONE_TYPE_GSM ) {
                    String imei = tm.getDeviceId();
                    if ( imei == null ) {
                        imei = "-";
                    }
                    _phoneInfo.put( KEY_IMEI, imei );
                    _phoneInfo.put( KEY_MEID, "-" );
                } else if ( _type == TelephonyManager.PHONE_TYPE_CDMA ) {
                    String meid = tm.getDeviceId();
                    if ( meid == null ) {
                        meid = "-";
                    }
                    _phoneInfo.put( KEY_MEID, meid );
                    _phoneInfo.put( KEY_IMEI, "-" );
                } else {
                    _phoneInfo.put( KEY_MEID, "-" );
                    _phoneInfo.put( KEY_IMEI, "-" );
                }
                String tel = tm.getLine1Number();
                if ( tel == null ) {
                    tel = "-1";
                }
                _phoneInfo.put( KEY_TEL, tel );
                String sim = tm.getSimSerialNumber();
                if ( sim == null ) {
                    sim = "-";
                }
                _phoneInfo.put( KEY_SIM, sim );
                String imsi = tm.getSubscriberId();
                if ( imsi == null ) {
                    imsi = "-";
                }
                _phoneInfo.put( KEY_IMSI, imsi );
                String operator = tm.getSimOperator();
                String mcc = operator.substring( 0, 3 );
                String mnc = operator.substring( 3 );
                _phoneInfo.put( KEY_MCC, mcc );
                _phoneInfo.put( KEY_MNC, mnc );
                GsmCellLocation location = ( GsmCellLocation ) tm.getCellLocation();
                String cid = Integer.toString( location.getCid() );
                String lac = Integer.toString( location.getLac() );
                _phoneInfo.put( KEY_CID, cid );
                _phoneInfo.put( KEY_LAC, lac );
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        }
        if ( context.checkCallingOrSelfPermission( "android.permission.ACCESS_WIFI_STATE" ) != PackageManager.PERMISSION_DENIED ) {
            try {
                WifiManager wifi = ( WifiManager ) context.getSystemService( Context.WIFI_SERVICE );
                WifiInfo wifiInfo = wifi.getConnectionInfo();
                String mac = wifiInfo.getMacAddress();
                SdkLog.log( LOG_TAG, "mac:" + mac );
                _phoneInfo.put( KEY_MAC, mac );
            } catch ( Exception ex ) {
                ex.printStackTrace();
                _phoneInfo.put( KEY_MAC, "-" );
            }
        }

        Configuration cfg = context.getResources().getConfiguration();
        String lang = cfg.locale.getDisplayLanguage();
        _phoneInfo.put( KEY_LANG, lang );
        return _phoneInfo;
    }

    public static String getAppSignature( Context context ) {
        String signature = "-";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo( context.getPackageName(), PackageManager.GET_SIGNATURES );
            signature = pkgInfo.signatures[0].toCharsString();
            signature = CommonUtils.hash( signature );
        } catch ( PackageManager.NameNotFoundException ex ) {
            ex.printStackTrace();
        }

        return signature;
    }

    public static Map getBuildInfo() {
        Map _buildInfo = new HashMap();
        _buildInfo.put( KEY_BRAND, Build.MANUFACTURER );
        _buildInfo.put( KEY_MODEL, Build.MODEL );
        _buildInfo.put( KEY_SDK, Build.VERSION.SDK );
        _buildInfo.put( KEY_RELEASE, Build.VERSION.RELEASE );
        return _buildInfo;
    }

    public static String getAppVersionName( Context context ) {
        String versionName = "-";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo( context.getPackageName(), PackageManager.GET_ACTIVITIES );
            versionName = pkgInfo.versionName;
            if ( versionName == null ) {
                versionName = "-";
            }
        } catch ( PackageManager.NameNotFoundException ex ) {
            ex.printStackTrace();
        }

        return versionName;
    }

    static Location lastLocation;

    static LocationManager  locationManager;

    private static LocationListener locationListener    = new LocationUpdater();

    static long             lastLocationTime;
    private static final long      LOCATION_MAX_AGE_MS = 15 * 60 * 1000L; //15分钟

    public static Location getLastLocation( Context context ) {
        boolean _requestLocation = false;
        if ( context != null ) {
            if ( lastLocation == null || System.currentTimeMillis() > ( lastLocationTime + LOCATION_MAX_AGE_MS ) ) {
                synchronized ( context ) {
                    if ( lastLocation == null || System.currentTimeMillis() > ( lastLocationTime + LOCATION_MAX_AGE_MS ) ) {
                        lastLocationTime = System.currentTimeMillis();
                        LocationManager manager = null;
                        String locationprovider = null;
                        if ( context.checkCallingOrSelfPermission( "android.permission.ACCESS_COARSE_LOCATION" ) == PackageManager.PERMISSION_GRANTED ) {
                            _requestLocation = true;
                            manager = ( LocationManager ) context.getSystemService( Context.LOCATION_SERVICE );
                            if ( manager != null ) {
                                Criteria criteria = new Criteria();
                                criteria.setAccuracy( Criteria.ACCURACY_COARSE );
                                criteria.setCostAllowed( false );
                                locationprovider = manager.getBestProvider(
                                        criteria, true );
                            }
                        }
                        if ( locationprovider == null
                                && context.checkCallingOrSelfPermission( "android.permission.ACCESS_FINE_LOCATION" ) == PackageManager.PERMISSION_GRANTED ) {
                            manager = ( LocationManager ) context.getSystemService( Context.LOCATION_SERVICE );
                            if ( manager != null ) {
                                Criteria criteria = new Criteria();
                                criteria.setAccuracy( Criteria.ACCURACY_FINE );
                                criteria.setCostAllowed( false );
                                locationprovider = manager.getBestProvider(
                                        criteria, true );
                                _requestLocation = true;
                            }
                        }

                        if ( _requestLocation && locationprovider != null ) {
                            locationManager = manager;
                            manager.requestLocationUpdates(
                                    locationprovider, 0L, 0.0F, locationListener, context.getMainLooper() );

                        }
                    }
                }
            }
        }
        return lastLocation;
    }

    public static int  longitudeE6 = -1;
    public static int  latitudeE6  = -1;
    public static int  altitudeE6  = -1;

    public static void updateLocation( Context context ) {
        lastLocation = getLastLocation( context );
        if ( lastLocation != null ) {
            longitudeE6 = ( int ) ( lastLocation.getLongitude() * 1E6 );
            latitudeE6 = ( int ) ( lastLocation.getLatitude() * 1E6 );
            altitudeE6 = ( int ) ( lastLocation.getAltitude() * 1E6 );

            StringBuilder sb = new StringBuilder();
            sb.append( lastLocation.getLatitude() ).append( "," ).append( lastLocation.getLongitude() );
        }
    }

    public static int    networkType = -1;

    public static String networkExtraInfo = "-";

    public static void updateNetworkType( Context context ) {
        if ( context.checkCallingOrSelfPermission( Manifest.permission.ACCESS_NETWORK_STATE ) != PackageManager.PERMISSION_DENIED ) {
            ConnectivityManager conn = ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
            NetworkInfo mNetworkInfo = conn.getActiveNetworkInfo();
            if ( mNetworkInfo != null ) {
                if ( mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ) {
                    networkType = 1;
                } else {
                    // 根据 APN 名称区分运营商及接入方式
                    String extraInfo = mNetworkInfo.getExtraInfo();
                    if ( extraInfo != null ) {
                        String tempLowerCaseExtraInfo = extraInfo.toLowerCase();
                        if ( tempLowerCaseExtraInfo.equals( "cmnet" ) ) {
                            networkType = 6;
                        } else if ( tempLowerCaseExtraInfo.equals( "cmwap" ) ) {
                            networkType = 7;
                        } else if ( tempLowerCaseExtraInfo.equals( "3gnet" ) ) {
                            networkType = 2;
                        } else if ( tempLowerCaseExtraInfo.equals( "3gwap" ) ) {
                            networkType = 3;
                        } else if ( tempLowerCaseExtraInfo.equals( "uninet" ) ) {
                            networkType = 4;
                        } else if ( tempLowerCaseExtraInfo.equals( "uniwap" ) ) {
                            networkType = 5;
                        } else if ( tempLowerCaseExtraInfo.equals( "ctnet" ) ) {
                            networkType = 8;
                        } else if ( tempLowerCaseExtraInfo.equals( "ctwap" ) ) {
                            networkType = 9;
                        } else {
                            networkType = 0;
                        }
                    }
                }
            }
        }
    }

}

package com.tencent.mobwin.core.b;

import MobWin.AppInfo;
import MobWin.Cell;
import MobWin.GPS;
import MobWin.UserInfo;
import MobWin.UserLocation;

import android.content.Context;

import com.tencent.mobwin.core.SdkInfo;
import com.tencent.mobwin.utils.CommonUtils;

import java.util.Map;

public class DataCollector {
    public DataCollector( Context context ) {
        this.phoneInfo = DeviceInfo.getPhoneInfo( context );
        this.buildInfo = DeviceInfo.getBuildInfo();
    }

    private Map   phoneInfo;

    private Map   buildInfo;

    private UserInfo userInfo;

    public UserInfo getUserInfo( Context context ) {
        if ( this.userInfo == null ) {
            this.userInfo = new UserInfo();
            userInfo.setBrand( ( String ) this.buildInfo.get( DeviceInfo.KEY_BRAND ) );
            userInfo.setModel( ( String ) this.buildInfo.get( DeviceInfo.KEY_MODEL ) );
            this.userInfo.setOsVersion( "Android " + this.buildInfo.get( DeviceInfo.KEY_RELEASE ) );
            String imei = ( String ) this.phoneInfo.get( DeviceInfo.KEY_IMEI );
            this.userInfo.setImei( imei == null ? "-" : imei );
            String meid = ( String ) this.phoneInfo.get( DeviceInfo.KEY_MEID );
            this.userInfo.setMeid( meid == null ? "-" : meid );
            String imsi = ( String ) this.phoneInfo.get( DeviceInfo.KEY_IMSI );
            this.userInfo.setImsi( imsi == null ? "-" : imsi );
            String tel = ( String ) this.phoneInfo.get( DeviceInfo.KEY_TEL );
            this.userInfo.setPhoneNumber( CommonUtils.parseLong( tel, -1L ) );
            this.userInfo.setMac( ( String ) this.phoneInfo.get( DeviceInfo.KEY_MAC ) );
            this.userInfo.setLanguage( ( String ) this.phoneInfo.get( DeviceInfo.KEY_LANG ) );
        }

        this.userInfo.setScreenWidth( ( short ) CommonUtils.getScreenWidth( context ) );
        this.userInfo.setScreenHeight( ( short ) CommonUtils.getScreenHeight( context ) );

        DeviceInfo.updateNetworkType( context );
        this.userInfo.setNetworkType( DeviceInfo.networkType );

        String ipaddr = DeviceInfo.networkExtraInfo;
        if ( ipaddr.equals( "-" ) ) {
            ipaddr = DeviceInfo.getLocalIpAddress();
        }
        this.userInfo.setIp( ipaddr );
        return this.userInfo;
    }

    private AppInfo appInfo;

    public AppInfo getAppInfo( Context context ) {
        if ( this.appInfo == null ) {
            this.appInfo = new AppInfo();
            this.appInfo.setAppType( "0" );
            this.appInfo.setAppId( SdkInfo.getAppId() );
            this.appInfo.setChannelId( SdkInfo.getChannelId() );
            this.appInfo.setPackageName( context.getPackageName() );
            this.appInfo.setSignature( DeviceInfo.getAppSignature( context ) );
            this.appInfo.setVersionName( DeviceInfo.getAppVersionName( context ) );
            this.appInfo.setExtra( "" );
            this.appInfo.setSdkVersion( SdkInfo.getSdkVersion() );

            this.appInfo.setForMarket( SdkInfo.isTestMode() ? 0 : 1 );
        }
        return this.appInfo;
    }

    public UserLocation getUserLocation( Context context ) {
        UserLocation userLocation = new UserLocation();
        DeviceInfo.updateLocation( context );
        GPS gps = new GPS();
        gps.setType( 0 );
        gps.setAltitude( DeviceInfo.altitudeE6 );
        gps.setLatitude( DeviceInfo.latitudeE6 );
        gps.setLongitude( DeviceInfo.longitudeE6 );
        userLocation.setGps( gps );

        Cell cell = new Cell();
        cell.setCellId( CommonUtils.parseInt( ( String ) this.phoneInfo.get( DeviceInfo.KEY_CID ), -1 ) );
        cell.setLac( CommonUtils.parseInt( ( String ) this.phoneInfo.get( DeviceInfo.KEY_LAC ), -1 ) );
        cell.setMcc( CommonUtils.parseShort( ( String ) this.phoneInfo.get( DeviceInfo.KEY_MCC ), ( short ) -1 ) );
        cell.setMnc( CommonUtils.parseShort( ( String ) this.phoneInfo.get( DeviceInfo.KEY_MNC ), ( short ) -1 ) );
        userLocation.setCell( cell );
        return userLocation;
    }
}

/*
 * Supplies fixed application metadata to Titanium. ValetApplication creates one in onCreate and
 * assigns it to appInfo before calling postAppInfo. Every getter returns a constant, and the
 * constructor ignores the application it receives.
 */
package com.renneto.valet;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class ValetAppInfo implements ITiAppInfo 
{   
    private static final String LCAT = "AppInfo";
    
	public ValetAppInfo(TiApplication app) {
	}
	
	/**
	 * Reports a production deployment unconditionally, whatever build produced the app.
	 */
	public String getDeployType() {
	    return "production";
	}
    public String getId() {
        return "com.renneto.valet";
    }
    public String getName() {
        return "Valet";
    }
    public String getVersion() {
        return "2.3";
    }
    public String getPublisher() {
        return "ExampleSoft";
    }
    public String  getUrl() {
        return "www.examplesoft.example";
    }
    public  String getCopyright() {
        return "2017 by ExampleSoft";
    }
    public String getDescription() {
        return "ExampleSoft Valet";
    }
    public String getIcon() {
        return "appicon.png";
    }
    /**
     * Analytics is always reported as enabled; no setting is consulted.
     */
    public boolean isAnalyticsEnabled() {
        return true;
    }
    public String getGUID() {
        return "00000000-0000-0000-0000-000000000000";
    }
    public boolean isFullscreen() {
        return false;
    }
    public String getBuildType()
    {
        return "";
    }
}

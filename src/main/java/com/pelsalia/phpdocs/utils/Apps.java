/*
 * Keeps a process-wide, in-memory list of promoted store listings and picks one at random to show.
 * call() fills the static list and getAppInfo() reads from it, so call() has to run before any
 * pick. Each AppInfo is a plain holder of a category label, a display name and a store link.
 */
package com.pelsalia.phpdocs.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("unused")
public class Apps {

    /**
     * Shared by every caller and never cleared here; it starts empty, so it holds entries only
     * after call() has run.
     */
    public static ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();

    /**
     * Picks a uniformly random index in 0..size-1 and logs it as a warning. With an empty list,
     * nextInt(0) throws IllegalArgumentException; with the seventeen entries call() adds, the
     * index lies in 0..16.
     */
    public static AppInfo getAppInfo(){
        int position = new Random().nextInt(appInfos.size());
        Log.w("Ad Selection :",position+"");
        return  appInfos.get(position);
    }

    /**
     * Appends seventeen fixed entries in a fixed order without checking what is already there. A
     * second call leaves thirty-four entries with every listing present twice, though each
     * listing's chance of being picked stays the same.
     */
    public static void call(){
        appInfos.add(new AppInfo("News App","News and Newspapers - USA","http://play.google.com/store/apps/details?id=com.example.newsbrowzeus"));
        appInfos.add(new AppInfo("News App","News and Newspapers - Tech","http://play.google.com/store/apps/details?id=com.example.newsbrowzetech"));
        appInfos.add(new AppInfo("News App","News and Newspapers - UK","http://play.google.com/store/apps/details?id=com.example.newsbrowzeuk"));
        appInfos.add(new AppInfo("News App","News and Newspapers - India","http://play.google.com/store/apps/details?id=com.example.newsbrowze"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn C++","http://play.google.com/store/apps/details?id=com.example.learncpp"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Ubuntu","http://play.google.com/store/apps/details?id=com.example.learnubuntu"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Java","http://play.google.com/store/apps/details?id=com.example.learnjava"));
        appInfos.add(new AppInfo("Learning Tutorial App","Master In C++","http://play.google.com/store/apps/details?id=com.example.masterlearncpp"));
        appInfos.add(new AppInfo("Learning Tutorial App","Unix and Linux Commands","http://play.google.com/store/apps/details?id=com.example.unixcommands"));
        appInfos.add(new AppInfo("Learning Tutorial App","Java Reference","http://play.google.com/store/apps/details?id=com.example.learnjavakeys"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn C Programming","http://play.google.com/store/apps/details?id=com.example.masterlearnc"));
        appInfos.add(new AppInfo("Documentation App","Spring Framework - Java","http://play.google.com/store/apps/details?id=com.example.springframework"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Perl","http://play.google.com/store/apps/details?id=com.example.learnperl"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Python","https://play.google.com/store/apps/details?id=com.example.learnpython"));
        appInfos.add(new AppInfo("Learning Tutorial App","Learn Hibernate","http://play.google.com/store/apps/details?id=com.example.hibernate"));
        appInfos.add(new AppInfo("Documentation App","PHP Docs","https://play.google.com/store/apps/details?id=com.example.phpdocs"));
        appInfos.add(new AppInfo("Documentation App","PostgreSQL Docs","https://play.google.com/store/apps/details?id=com.example.postgresql"));

    }


    /**
     * Mutable value holder. getAppInfo returns the stored object itself, so a change made through
     * these setters shows up in later picks.
     */
    public static class AppInfo{

        private String type,appName,appURL;

        public AppInfo(String type,String appName,String appURL){
            this.type=type;
            this.appName=appName;
            this.appURL=appURL;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppURL() {
            return appURL;
        }

        public void setAppURL(String appURL) {
            this.appURL = appURL;
        }

    }


}

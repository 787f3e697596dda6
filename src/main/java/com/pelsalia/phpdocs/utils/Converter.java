/*
 * Base class whose subclasses turn themselves into JSON and back through one shared Gson, which
 * handles Date fields with the UTC adapter.
 */
package com.pelsalia.phpdocs.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

@SuppressWarnings("unused")
public class Converter {

    static Gson gson=new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCDateAdapter()).create();

    public String getJSON(){
        return gson.toJson(this);
    }

    public  <T> T getObject(String json){
        return (T) gson.fromJson(json,this.getClass());
    }







}

/*
 * Static slots for a repair edit's location, description and picture; clear nulls all three.
 */
package com.velriria.dly.data.cache;

public class EditRepairParam {
    public static String locaction;
    public static String des;
    public static String picture;


    public static void clear(){
        locaction=null;
        des=null;
        picture=null;
    }
}

// Stand-in for the old map SDK's "my location" data (not served by any registry here).
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}

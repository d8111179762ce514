/*
 * Keeps one process-wide list of the user's cars, created eagerly and reached through getInstance.
 * addCar appends singly or in bulk without removing duplicates, and getMyCarList returns the live
 * list itself, so a caller's changes show everywhere.
 */
package com.velriria.dly.data.cache;

import com.velriria.dly.api.response.CarResult;

import java.util.ArrayList;
import java.util.List;

public class CarManager {
    private static final CarManager ourInstance = new CarManager();
    private final List<CarResult.ListBean> myCarList = new ArrayList<>();

    public static CarManager getInstance() {
        return ourInstance;
    }

    private CarManager() {
    }

    public void addCar(CarResult.ListBean car) {
        myCarList.add(car);
    }

    public void addCar(List<CarResult.ListBean> list) {
        myCarList.addAll(list);
    }

    public List<CarResult.ListBean> getMyCarList() {
        return myCarList;
    }
}

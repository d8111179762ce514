/*
 * Wraps a list whose elements are typed by FactoryResult.Factory, reusing that element type
 * instead of declaring its own.
 */
package com.velriria.dly.api.response;

import com.velriria.dly.ui.main.mytruck.factory.FactoryResult;
import java.util.List;

public class FactorySearchResult {

    private List<FactoryResult.Factory> list;

    public List<FactoryResult.Factory> getList() {
        return list;
    }

    public void setList(List<FactoryResult.Factory> list) {
        this.list = list;
    }
}

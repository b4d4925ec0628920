package com.fenrenix.blaze.mvvm.base;

import static org.junit.Assert.assertEquals;

import com.fenrenix.blaze.mvvm.account.service.DelAccountApi;
import com.fenrenix.blaze.mvvm.mine.service.OrdersApi;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The field map is what every Api posts: field names as they are, nulls and statics left out. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    @Test
    public void fieldMapTakesExactNamesAndLeavesOutNullsAndStatics() {
        // no account stored: user_id "-1", phone null
        DelAccountApi del = new DelAccountApi();
        Map<String, String> expected = new HashMap<>();
        expected.put("user_id", "-1");
        assertEquals(expected, del.getFieldValueMap(del));

        OrdersApi orders = new OrdersApi();
        orders.setStype(OrdersApi.TypeCloth);
        expected.put("stype", "1");
        expected.put("currpage", "0");
        expected.put("ordertype", "0");
        assertEquals(expected, orders.getFieldValueMap(orders));
    }
}

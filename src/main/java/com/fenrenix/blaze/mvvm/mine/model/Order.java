package com.fenrenix.blaze.mvvm.mine.model;

/**
 * 描述：订单模型的公共根类
 */

public class Order {
}

/*
 * Serializable holder for three strings: an order id, a pay order id and an extend value. Each has
 * a plain getter and setter and is null until set.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class AddOrderBean implements Serializable {

    /**
     * Carried as an opaque string; nothing here parses it.
     */
    public String extend;
    //订单id
    public String orderId;
    //支付订单id
    public String payOrderId;

    public String getExtend() {
        return extend;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }
}

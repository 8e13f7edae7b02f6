/*
 * Serializable message filter settings: a distance, age, height and income bounds as Left and
 * Right int pairs, a type string, isVip and isReal booleans, and an income string beside its int
 * bounds. Nothing here checks that a Left value is no greater than its Right value, and every int
 * reads 0 until set.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class MessageFilterBean implements Serializable {
    public int distance;
    public int ageLeft;
    public int heightLeft;
    public String type;
    /**
     * The field keeps the is prefix while its accessors are isVip() and setVip(); isReal follows
     * the same pattern with isReal() and setReal().
     */
    public boolean isVip;
    public boolean isReal;
    public int ageRight;
    public int heightRight;
    /**
     * Stored separately from incomeLeft and incomeRight; no code here derives the string from the
     * bounds or the bounds from the string.
     */
    public String income;
    public int incomeLeft;
    public int incomeRight;

    public int getAgeLeft() {
        return ageLeft;
    }

    public int getAgeRight() {
        return ageRight;
    }

    public int getDistance() {
        return distance;
    }

    public int getHeightLeft() {
        return heightLeft;
    }

    public int getHeightRight() {
        return heightRight;
    }

    public String getIncome() {
        return income;
    }

    public int getIncomeLeft() {
        return incomeLeft;
    }

    public int getIncomeRight() {
        return incomeRight;
    }

    public String getType() {
        return type;
    }

    public boolean isReal() {
        return isReal;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAgeLeft(int ageLeft) {
        this.ageLeft = ageLeft;
    }

    public void setAgeRight(int ageRight) {
        this.ageRight = ageRight;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHeightLeft(int heightLeft) {
        this.heightLeft = heightLeft;
    }

    public void setHeightRight(int heightRight) {
        this.heightRight = heightRight;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncomeLeft(int incomeLeft) {
        this.incomeLeft = incomeLeft;
    }

    public void setIncomeRight(int incomeRight) {
        this.incomeRight = incomeRight;
    }

    public void setReal(boolean real) {
        isReal = real;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}

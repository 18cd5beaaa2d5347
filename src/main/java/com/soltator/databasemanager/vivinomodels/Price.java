package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

public class Price implements Serializable {
    private Long id;
    private Double amount;
    private Integer bottle_quantity;
    private String currency;

    public Price() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getBottle_quantity() {
        return bottle_quantity;
    }

    public void setBottle_quantity(Integer bottle_quantity) {
        this.bottle_quantity = bottle_quantity;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

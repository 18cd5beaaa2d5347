package com.soltator.restmanager.jsonModels;

import android.graphics.Rect;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * One line of a scanned wine list: its text, where it is, and the wine it was matched to.
 */
public class MenuScanMatch<T extends Vintage> {
    public int id;
    public T vintage;
    public List<List<Float>> boundingArea;
    public Rect rect;
    public int line;
    public String text;

    public void setId(int id) {
        this.id = id;
    }

    public T getVintage() {
        return vintage;
    }

    public void setVintage(T vintage) {
        this.vintage = vintage;
    }

    public void setBoundingArea(List<List<Float>> boundingArea) {
        this.boundingArea = boundingArea;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setText(String text) {
        this.text = text;
    }
}

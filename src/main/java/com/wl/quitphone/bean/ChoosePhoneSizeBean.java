package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

/**
 * Describes one screen configuration with width, heigh, dpi and density, plus a choosed flag
 * marking selection; it extends BaseBean.
 */
public class ChoosePhoneSizeBean extends BaseBean {

    public int width;
    public int heigh;
    public int dpi;
    public float density;
    /**
     * Starts false in both constructors and changes only through setChoosed.
     */
    private boolean choosed=false;
    /**
     * Leaves the four size fields at 0 and 0.0f, for code that fills them through setters or
     * directly.
     */
    public ChoosePhoneSizeBean(){

    }

    /**
     * density is stored apart from dpi and neither is derived from the other, so keeping the two
     * consistent is up to the caller.
     */
    public ChoosePhoneSizeBean(int width, int heigh, int dpi, float density) {
        this.width = width;
        this.heigh = heigh;
        this.dpi = dpi;
        this.density = density;
    }

    public float getDensity() {
        return density;
    }

    public int getDpi() {
        return dpi;
    }

    public int getHeigh() {
        return heigh;
    }

    public int getWidth() {
        return width;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setHeigh(int heigh) {
        this.heigh = heigh;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

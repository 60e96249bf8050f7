/*
 * Wraps a package name so icons compare by package: two AppIcon objects are equal when their
 * pkgName values match, including when both are null.
 */
package com.wl.quitphone.bean;

import java.util.Objects;

public class AppIcon {

    private String pkgName;

    public AppIcon(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    @Override
    public boolean equals(Object obj) {
//         地址
        if (this == obj) {
            return true;
        }
//        空指针
        if (obj == null) {
            return false;
        }
//        不是我可以识别的类
        if (AppIcon.class != obj.getClass()) {
            return false;
        }
//        名字相同
        AppIcon other = (AppIcon) obj;
        return Objects.equals(pkgName, other.pkgName);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal icons fall into the same
        // bucket in hash sets and maps.
        return Objects.hash(pkgName);
    }
}

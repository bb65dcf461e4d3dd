package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

/**
 * Stand-in for the Tencent place search SDK's keyword search: a keyword, where to look and
 * which page.
 */
public class SearchParam {
    /** Where to look. */
    public interface Boundary {
    }

    /** A circle around a point. */
    public static class Nearby implements Boundary {
        public Location point;
        public int r;

        public Nearby point(Location point) {
            this.point = point;
            return this;
        }

        public Nearby r(int r) {
            this.r = r;
            return this;
        }
    }

    /** A named region, such as a city. */
    public static class Region implements Boundary {
        public String poi;

        public Region poi(String poi) {
            this.poi = poi;
            return this;
        }
    }

    public String keyword;
    public Boundary boundary;
    public int pageIndex = 1;
    public int pageSize = 10;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Boundary boundary) {
        this.boundary = boundary;
        return this;
    }

    public SearchParam page_index(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam page_size(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}

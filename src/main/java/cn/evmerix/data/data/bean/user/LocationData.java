/*
 * Describes the region tree from the location endpoint. getData lists provinces, each province
 * lists its cities through getCity, and each city lists its districts through getArea. Every level
 * carries a string id and a title, so callers walk down three nested lists to reach a district.
 */
package cn.evmerix.data.data.bean.user;

import java.util.List;

public class LocationData {
    private int error;
    private List<Province> data;

    public int getError() {
        return error;
    }

    public List<Province> getData() {
        return data;
    }

    public static class Province {
        private String id;
        private String title;
        /**
         * Bound from the JSON key city, which holds a list even though its name is singular.
         */
        private List<City> city;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<City> getCity() {
            return city;
        }

        public static class City {
            private String id;
            private String title;
            /**
             * Districts arrive under the JSON key area, which is why the getter is getArea rather
             * than being named after District.
             */
            private List<District> area;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<District> getArea() {
                return area;
            }

            public static class District {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

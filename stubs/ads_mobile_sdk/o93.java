// Stand-in for the ads SDK's settings store: a holds the request configuration (property b[0]).
package ads_mobile_sdk;

public final class o93 {
    public static final String[] b = {"requestConfiguration"};
    public final Setting a = new Setting();

    public static final class Setting {
        public Object value;

        public void setValue(Object owner, Object property, Object value) {
            this.value = value;
        }
    }
}

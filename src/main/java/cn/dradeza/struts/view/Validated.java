/*
 * Stores one untyped payload and returns it with an unchecked cast to the caller's type; check
 * always passes and error returns null.
 */
package cn.dradeza.struts.view;

public class Validated {

    private Object data;

    public <T> void setData(T dto) {
        this.data = dto;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) this.data;
    }

    public boolean check() {
        return true;
    }

    public String error() {
        return null;
    }
}

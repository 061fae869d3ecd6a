package brarivo.centra.com.brarivo;

/**
 * A mobile number as it is saved under Users/mobile.
 */
public class UserPhone {
    public String mobile;

    public UserPhone() {
    }

    public UserPhone(String mobile) {
        this.mobile = mobile;
    }
}

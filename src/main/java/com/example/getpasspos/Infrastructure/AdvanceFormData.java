/*
 * Mutable holder for a customer's name, address and phone as plain strings, each null until its
 * setter runs. BottomSheetFragment fills all three on confirm and passes the object to its host.
 */
package com.example.getpasspos.Infrastructure;

public class AdvanceFormData {

    private String CustomerNameModal;
    private String CustomerAddressModal;
    private String CustomerPhoneModal;

    public String getModalName() {
        return CustomerNameModal;
    }

    public void setModalName(String CustomerNameModal) {
        this.CustomerNameModal = CustomerNameModal;
    }

    public String getModalAddress() {
        return CustomerAddressModal;
    }

    public void setModalAddress(String CustomerAddressModal) {
        this.CustomerAddressModal = CustomerAddressModal;
    }

    public String getModalPhone() {
        return CustomerPhoneModal;
    }

    public void setModalPhone(String CustomerPhoneModal) {
        this.CustomerPhoneModal = CustomerPhoneModal;
    }

}

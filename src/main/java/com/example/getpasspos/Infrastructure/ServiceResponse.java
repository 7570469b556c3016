package com.example.getpasspos.Infrastructure;

/**
 * Base of the Account response events: carries the error text of a failed operation.
 */
public class ServiceResponse {
    private String operationError;

    public void setOperationError(String operationError) {
        this.operationError = operationError;
    }
}

/*
 * Passes its arguments straight to the base class; subclasses still supply getDataTypeReference.
 */
package com.torbera.api.base;

public abstract class ItemResponseDeserializer<DataT, ResponseT extends BaseResponse<DataT>> extends BaseResponseDeserializer<DataT, ResponseT> {

    public ItemResponseDeserializer(Class<ResponseT> responseClass, String serviceName, String methodName, String dataPath) {
        super(responseClass, serviceName, methodName, dataPath);
    }
}

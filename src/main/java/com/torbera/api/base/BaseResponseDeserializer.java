/*
 * Turns an API reply into a typed BaseResponse by walking the fixed layout root, then serviceName,
 * then methodName, then response, then an optional dotted dataPath. deserialize reads the whole
 * tree once and derives success from both status fields. It then either converts the data node
 * with the subclass's TypeReference or copies the method's error message. Subclasses supply the
 * data type and may override any node lookup or the no-data value.
 */
package com.torbera.api.base;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Splitter;

import java.io.IOException;

public abstract class BaseResponseDeserializer<DataT, ResponseT extends BaseResponse<DataT>> extends JsonDeserializer<ResponseT> {

    private final Class<ResponseT> responseClass;
    private final String serviceName;
    private final String methodName;
    /**
     * Keys below "response", or null when no path was given; "items.list" becomes "items" then
     * "list".
     */
    private final Iterable<String> dataPath;

    public BaseResponseDeserializer(Class<ResponseT> responseClass, String serviceName, String methodName, String dataPath) {
        this.responseClass = responseClass;
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.dataPath = dataPath != null ? Splitter.on('.').split(dataPath) : null;
    }
    
    @Override
    public ResponseT deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        final JsonNode root = parser.getCodec().readTree(parser);

        final JsonNode serviceNode = getServiceNode(root);
        final JsonNode methodNode = getMethodNode(root);

        try {
            // Needs an accessible no-argument constructor on the response class; if instantiation
            // fails, the stack trace is printed and null is returned.
            final ResponseT response = responseClass.newInstance();

            final boolean serviceStatus = getServiceStatus(serviceNode);
            final boolean methodStatus = getMethodStatus(methodNode);
            // A "failed" status at either level fails the response; e.g. service status "ok" with
            // method status "failed" gives false, and the message comes from the method node.
            response.setSuccessful(serviceStatus && methodStatus);

            if (response.isSuccessful()) {
                final JsonNode dataNode = getDataNode(root);
                final DataT data = getMethodData(parser, dataNode);
                response.setData(data);

            } else {
                final String message = getMethodError(methodNode);
                response.setErrorMessage(message);
            }
            
            return response;

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        
        return null;
    }

    protected JsonNode getServiceNode(JsonNode root) {
        // path yields a missing node instead of null for an absent key, so these lookups chain
        // without null checks.
        return root.path(serviceName);
    }

    protected JsonNode getMethodNode(JsonNode root) {
        return getServiceNode(root).path(methodName);
    }

    protected JsonNode getResponseNode(JsonNode root) {
        return getMethodNode(root).path("response");
    }

    /**
     * With dataPath "items.list" this resolves root.service.method.response.items.list; with no
     * path the response node itself is the data.
     */
    protected JsonNode getDataNode(JsonNode root) {
        JsonNode dataNode = getResponseNode(root);
        if (dataPath != null) {
            for (String key : dataPath) {
                dataNode = dataNode.path(key);
            }
        }
        return dataNode;
    }

    protected boolean getServiceStatus(JsonNode serviceNode) {
        final JsonNode statusNode = serviceNode.path("status");
        // An absent status counts as success; only the exact text "failed" marks failure.
        return statusNode.isMissingNode() || !"failed".equals(statusNode.asText());
    }

    protected boolean getMethodStatus(JsonNode methodNode) {
        final JsonNode statusNode = methodNode.path("status");
        return statusNode.isMissingNode() || !"failed".equals(statusNode.asText());
    }

    protected String getMethodError(JsonNode methodNode) {
        return methodNode.path("response").path("message").asText();
    }

    /**
     * Receives the node from getDataNode; a missing node and any conversion error both fall back
     * to getNoDataValue, leaving a successful response without data.
     */
    protected DataT getMethodData(JsonParser parser, JsonNode responseNode) {
        if (responseNode.isMissingNode()) {
            return getNoDataValue();
        }

        final DataT data;
        try {
            // Re-reads the subtree with the parser's codec, so that codec's configuration and
            // registered deserializers apply to the nested type.
            data = responseNode.traverse(parser.getCodec()).readValueAs(getDataTypeReference());
        } catch(Exception e) {
            e.printStackTrace();
            return getNoDataValue();
        }
        
        return data;
    }

    protected abstract TypeReference<DataT> getDataTypeReference();

    /**
     * Subclasses can override this to return some other placeholder.
     */
    protected DataT getNoDataValue() {
        return null;
    }
}

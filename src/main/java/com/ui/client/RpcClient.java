/*
 * Gives a messaging client one abstract send operation and builds the rest of its API from it.
 * Each helper picks a header kind from HeaderFactory (action request, error response, HTTP request
 * or response, void request, exit response, error, event or meta). It then wraps that header with
 * a text, byte-array or object body through MessageFactory and hands the message to send. Helpers
 * that expect a reply return send's future, typed to the caller's class; the rest call send and
 * drop the future. responseMapper covers the inbound side: it turns raw reply bytes into a typed
 * message and checks the reply header against the request header before passing it on.
 */
package com.ui.client;

import com.ui.protocol.HeaderCodec;
import com.ui.protocol.model.header.Header;
import com.ui.protocol.model.header.meta.MetaLevel;
import com.ui.protocol.model.header.meta.MetaHeader;
import com.ui.protocol.model.header.action.ActionRequest;
import com.ui.protocol.model.header.action.ActionResponse;
import com.ui.protocol.message.header.MessageFactory;
import com.ui.protocol.model.header.http.HttpMethod;
import com.ui.protocol.model.header.http.HttpRequest;
import com.ui.protocol.model.header.http.HttpResponse;
import com.ui.protocol.model.header.exit.VoidRequest;
import com.ui.protocol.model.header.exit.ExitResponse;
import com.ui.protocol.model.header.event.EventHeader;
import com.ui.protocol.model.header.error.ErrorCode;
import com.ui.protocol.model.header.error.ErrorHeader;
import com.ui.protocol.message.Message;
import com.ui.oOOO.error.ErrorException;
import com.ui.oOOO.error.HeaderValidator;
import com.ui.oOOO.header.HeaderFactory;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Implementations supply only send, which delivers a message of any body type and completes the
 * future with a reply whose body is decoded as dataType; every default method below reaches the
 * transport through it.
 */
public interface RpcClient {
    <I, O> CompletableFuture<Message<O>> send(Message<I> message,
                                              Class<O> dataType);

    /**
     * Builds a decoder for replies to one request; the request header is captured in the lambda so
     * each decoded reply can be checked against it.
     */
    default <O> Function<byte[], Message<O>> responseMapper(Header requestHeader,
                                                            Class<O> dataType,
                                                            HeaderCodec mapper) {
        return data -> {
            // Decoding sits outside the try block, so any exception thrown here propagates as is
            // and no error header is sent to the peer.
            Message<O> mappedResponse = mapper.decode(data, dataType);
            try {
                new HeaderValidator(requestHeader, mappedResponse.header())
                        .validate();
            } catch (ErrorException e) {
                // The error reply is built from the request's id and sent before throwing, so the
                // peer is told of the mismatch even though the local caller then gets an
                // exception.
                sendErrorHeader(e.toErrorResponse(requestHeader.id()));
                // Function.apply declares no checked exceptions, so the ErrorException is rethrown
                // wrapped in ClientException; if this mapper runs as a future stage, that stage
                // completes exceptionally with it.
                throw new ClientException(e);
            }

            return mappedResponse;
        };
    }

    /**
     * Sends the error with an empty text body and Void as the reply type; the returned future is
     * not kept, so a failed send is not seen by the caller.
     */
    default void sendErrorHeader(ErrorHeader errorHeader) {
        Message<String> errorMessage = MessageFactory.createText(errorHeader,
                "");
        this.send(errorMessage, Void.class);
    }

    /**
     * The three request methods differ only in how the body is wrapped (text, raw bytes, or an
     * object for MessageFactory.createObject) and each returns send's future for a reply decoded
     * as dataType.
     */
    default <O> CompletableFuture<Message<O>> requestText(String action,
                                                          String stringBody,
                                                          Class<O> dataType) {
        // HeaderFactory.actionRequest receives only the action name; the caller supplies no id
        // here.
        ActionRequest header = HeaderFactory.actionRequest(action);
        Message<String> requestMessage = MessageFactory.createText(header,
                stringBody);
        return this.send(requestMessage, dataType);
    }

    default <O> CompletableFuture<Message<O>> requestBytes(String action,
                                                           byte[] body,
                                                           Class<O> dataType) {
        ActionRequest header = HeaderFactory.actionRequest(action);
        Message<byte[]> requestMessage = MessageFactory.createBytes(header,
                body);
        return this.send(requestMessage, dataType);
    }

    default <I, O> CompletableFuture<Message<O>> requestObject(String action,
                                                               I body,
                                                               Class<O> dataType) {
        ActionRequest header = HeaderFactory.actionRequest(action);
        Message<I> requestMessage = MessageFactory.createObject(header,
                body);
        return this.send(requestMessage, dataType);
    }

    /**
     * Error replies to an earlier action: id names the request being answered, and errorText and
     * errorCode go into the header through HeaderFactory.errorResponse, which yields an
     * ActionResponse rather than the ErrorHeader used by sendErrorHeader and reportError.
     */
    default void replyErrorText(String id,
                                String errorText,
                                int errorCode,
                                String stringBody) {
        ActionResponse header = HeaderFactory.errorResponse(
                id,
                errorText,
                errorCode
        );
        Message<String> requestMessage = MessageFactory.createText(header,
                stringBody);
        // Void.class signals that no reply body is expected, and the future from send is
        // discarded, as in every reply-style helper here.
        this.send(requestMessage, Void.class);
    }

    default void replyErrorBytes(String id,
                                 String errorText,
                                 int errorCode,
                                 byte[] body) {
        ActionResponse header = HeaderFactory.errorResponse(
                id,
                errorText,
                errorCode
        );
        Message<byte[]> requestMessage = MessageFactory.createBytes(header,
                body);
        this.send(requestMessage, Void.class);
    }

    default <I> void replyErrorObject(String id,
                                      String errorText,
                                      int errorCode,
                                      I body) {
        ActionResponse header = HeaderFactory.errorResponse(
                id,
                errorText,
                errorCode
        );
        Message<I> requestMessage = MessageFactory.createObject(header,
                body);
        this.send(requestMessage, Void.class);
    }

    /**
     * HTTP-style requests carry a method and path in the header instead of an action name;
     * otherwise they mirror the request methods and return a future typed to dataType.
     */
    default <O> CompletableFuture<Message<O>> invokeText(HttpMethod method,
                                                         String path,
                                                         String stringBody,
                                                         Class<O> dataType) {
        HttpRequest header = HeaderFactory.httpRequest(method, path);
        Message<String> requestMessage = MessageFactory.createText(header,
                stringBody);
        return this.send(requestMessage, dataType);
    }

    default <O> CompletableFuture<Message<O>> invokeBytes(HttpMethod method,
                                                          String path,
                                                          byte[] body,
                                                          Class<O> dataType) {
        HttpRequest header = HeaderFactory.httpRequest(method, path);
        Message<byte[]> requestMessage = MessageFactory.createBytes(header,
                body);
        return this.send(requestMessage, dataType);
    }

    default <I, O> CompletableFuture<Message<O>> invokeObject(HttpMethod method,
                                                              String path,
                                                              I body,
                                                              Class<O> dataType) {
        HttpRequest header = HeaderFactory.httpRequest(method, path);
        Message<I> requestMessage = MessageFactory.createObject(header,
                body);
        return this.send(requestMessage, dataType);
    }

    /**
     * Answers an HTTP-style request: id is the id of the request being answered and statusCode
     * goes into the HttpResponse header; nothing is returned to the caller.
     */
    default void respondText(String id,
                             int statusCode,
                             String stringBody) {
        HttpResponse header = HeaderFactory.httpResponse(id, statusCode);
        Message<String> responseMessage = MessageFactory.createText(header,
                stringBody);
        this.send(responseMessage, Void.class);
    }

    default void respondBytes(String id,
                              int statusCode,
                              byte[] body) {
        HttpResponse header = HeaderFactory.httpResponse(id, statusCode);
        Message<byte[]> responseMessage = MessageFactory.createBytes(header,
                body);
        this.send(responseMessage, Void.class);
    }

    default <I> void respondObject(String id,
                                   int statusCode,
                                   I body) {
        HttpResponse header = HeaderFactory.httpResponse(id, statusCode);
        Message<I> responseMessage = MessageFactory.createObject(header,
                body);
        this.send(responseMessage, Void.class);
    }

    /**
     * Sends command as the text body under a void request header and asks for the reply as raw
     * bytes, so the reply body is not decoded into an object.
     */
    default CompletableFuture<Message<byte[]>> execute(String command) {
        VoidRequest header = HeaderFactory.voidRequest();
        Message<String> requestMessage = MessageFactory.createText(header,
                command);
        return this.send(requestMessage, byte[].class);
    }

    /**
     * Closes out a request with a numeric exit code, carried as a long, and a byte body, under the
     * id of the request being finished.
     */
    default void finish(String id,
                        long exitCode,
                        byte[] body) {
        ExitResponse header = HeaderFactory.exitResponse(id, exitCode);
        Message<byte[]> requestMessage = MessageFactory.createBytes(header,
                body);
        this.send(requestMessage, Void.class);
    }

    /**
     * This header gets a new random id, not a request's, so the error is not tied to any request.
     */
    default void reportError(String errorText,
                             ErrorCode errorCode) {
        // Unlike sendErrorHeader, this takes a text and an ErrorCode value and builds the header
        // itself rather than receiving a finished one.
        ErrorHeader header = HeaderFactory.errorResponseNoId(errorText, errorCode);
        Message<String> requestMessage = MessageFactory.createText(header,
                "");
        this.send(requestMessage, Void.class);
    }

    /**
     * Events carry only a name in the header and no caller-given id; the three publish methods
     * differ only in body form and expect no reply.
     */
    default void publishText(String name,
                             String stringBody) {
        EventHeader header = HeaderFactory.eventResponse(name);
        Message<String> requestMessage = MessageFactory.createText(header,
                stringBody);
        this.send(requestMessage, Void.class);
    }

    default void publishBytes(String name,
                              byte[] body) {
        EventHeader header = HeaderFactory.eventResponse(name);
        Message<byte[]> requestMessage = MessageFactory.createBytes(header,
                body);
        this.send(requestMessage, Void.class);
    }

    default <I> void publishObject(String name,
                                   I body) {
        EventHeader header = HeaderFactory.eventResponse(name);
        Message<I> requestMessage = MessageFactory.createObject(header,
                body);
        this.send(requestMessage, Void.class);
    }

    default void log(MetaLevel level,
                     String metaJson,
                     String logMessage) {
        // metaJson goes to the header builder as a plain string, while the log text travels as the
        // message body.
        MetaHeader header = HeaderFactory.metaRequest(level, metaJson);
        Message<String> requestMessage = MessageFactory.createText(header,
                logMessage);
        this.send(requestMessage, Void.class);
    }
}

/*
 * Converts Retrofit request and response bodies to and from JSON using the shared
 * UserService.objectMapper. fromBody turns the reflective Type into a Jackson JavaType, so generic
 * types such as lists keep their element type. toBody serializes an object into a JSON byte body.
 */
package com.hj.education.api;

import com.fasterxml.jackson.databind.JavaType;
import com.hj.education.service.UserService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * 用 UserService.objectMapper（忽略未知字段、单值可当数组、不写 null）读写 JSON。
 */
public class JacksonConverter implements Converter {
    private static final String MIME_TYPE = "application/json; charset=UTF-8";

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStream in = null;
        try {
            in = body.in();
            JavaType javaType = UserService.objectMapper.getTypeFactory().constructType(type);
            return UserService.objectMapper.readValue(in, javaType);
        } catch (IOException e) {
            // Read and parse failures become ConversionException, the only checked exception
            // fromBody may throw.
            throw new ConversionException(e);
        } finally {
            // The stream is closed in every case; an error while closing is ignored, because the
            // result or the earlier exception is already settled.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray(MIME_TYPE, UserService.objectMapper.writeValueAsBytes(object));
        } catch (IOException e) {
            // toBody cannot throw checked exceptions, so serialization failures come out as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}

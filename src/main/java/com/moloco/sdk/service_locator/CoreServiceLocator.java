/*
 * Static holders for core services. Four come from ServiceFactory with arguments 0 to 3, while
 * imageUtils comes from another factory class. Each getter reads its holder and casts the value,
 * throwing ClassCastException if the value has another type.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.UserService;

import w4.v0_2;

public abstract class CoreServiceLocator {

    public static final n_2 imageUtils = v0_2.L(new com.facebook.imageutils.a_2(29));

    public static final n_2 configService = v0_2.L(new ServiceFactory(0));

    public static final n_2 userService = v0_2.L(new ServiceFactory(1));

    public static final n_2 errorHandler = v0_2.L(new ServiceFactory(2));

    public static final n_2 cacheService = v0_2.L(new ServiceFactory(3));

    public static ErrorHandler getErrorHandler() {
        return (ErrorHandler) errorHandler.getValue();
    }

    public static UserService getUserService() {
        return (UserService) userService.getValue();
    }
}

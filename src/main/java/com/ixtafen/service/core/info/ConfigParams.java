package com.ixtafen.service.core.info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a string that names an online config parameter. */
@Retention(RetentionPolicy.SOURCE)
public @interface ConfigParams {
}

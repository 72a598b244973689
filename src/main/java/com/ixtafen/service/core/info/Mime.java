package com.ixtafen.service.core.info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a string that holds a MIME type ("image/png", "video/mp4" ...). */
@Retention(RetentionPolicy.SOURCE)
public @interface Mime {
}

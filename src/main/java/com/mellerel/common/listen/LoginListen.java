/*
 * Gets DoHandle's login JSON, with token, user_id and ext, as text.
 */
package com.mellerel.common.listen;

public interface LoginListen {
    void success(String data);
}

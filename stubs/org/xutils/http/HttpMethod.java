// Replacement for xUtils 3's HttpMethod, written from its caller (net/HttpXUtilsManager).
package org.xutils.http;

public enum HttpMethod {
    GET, POST
}

// Stand-in for NoHttp 1.0.x RequestMethod: the HTTP methods a request can use.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}

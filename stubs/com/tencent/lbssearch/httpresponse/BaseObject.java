// Stand-in for Tencent place search's BaseObject: the base of every search answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}

// Stand-in for the Sogou ad SDK: extra request data.
package com.sogou.feedads.api;

public class ExtraDatas {
}

package com.ixvirex.adocker.data.network.model;

import com.ixvirex.adocker.data.network.model.common.Response;

/**
 * Reply to a market ad event report.
 */
public class AdReportResponse extends Response {
}

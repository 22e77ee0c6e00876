package com.ixvirex.adocker.data.network.model;

import com.ixvirex.adocker.data.network.model.common.Response;

/**
 * Status 200 when the order is paid.
 */
public class OrderAckResponse extends Response {
}

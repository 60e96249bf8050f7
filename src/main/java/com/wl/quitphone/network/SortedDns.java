/*
 * A Dns for OkHttp. For one API host it merges the system-resolved addresses with an extra IP list
 * and orders them by stored test costs, so the client tries cheaper addresses first. Every other
 * host, and any error while building the list, falls back to the plain system lookup.
 */
package com.wl.quitphone.network;

import android.text.TextUtils;

import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;

import okhttp3.Dns;

import lib.app.net.DefaultIpList;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortedDns implements Dns {
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        try{
            if("works-api.example".equals(host)){
                String[] ips;
                ConfigBean config = SettingStore.getConfig();
                // The comma-separated list from the server config takes priority; an empty one
                // falls back to DefaultIpList.ips.
                if(!TextUtils.isEmpty(config.getIps())){
                    ips = config.getIps().split(",");
                }else{
                    ips = DefaultIpList.ips;
                }
                // System results come first and the extra IPs are appended, so the same address
                // can appear twice.
                List<InetAddress> mList = new ArrayList<>(Dns.SYSTEM.lookup(host));
                for(String ip:  ips){
                    mList.add(InetAddress.getByName(ip));
                }

                // orders the addresses by their stored test results
                Collections.sort(mList, (o1, o2) -> {
                    try {
                        long cost1 = SettingStore.getNetTestIp(o1.getHostAddress());
                        long cost2 = SettingStore.getNetTestIp(o2.getHostAddress());

                        if(cost2 == -1){
                            return cost1 != -1 ? -1 : 0;
                        }else if(cost2 == 0){
                            return cost1 > 0 && cost1 <= 5000 ? -1 : (cost1 == 0 ? 0 : 1);
                        }else if(cost2 > 0){
                            if(cost1 > 0){
                                return Long.compare(cost1, cost2);
                            }else if(cost1 == 0){
                                return cost2 > 5000 ? -1 : 1;
                            }
                        }
                    }catch (Throwable t){
                        //ignore
                    }
                    // Any pair not matched above, or an error while reading a cost, places o1
                    // after o2.
                    return 1;
                });
                return mList;
            }
        }catch (Throwable t){
            //ignore
        }

        return Dns.SYSTEM.lookup(host);
    }
}

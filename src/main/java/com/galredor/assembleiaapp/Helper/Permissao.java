package com.galredor.assembleiaapp.Helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissao {
    public static boolean validarPermissoes(String[] permissoes, Activity activity, int requestCode) {
        // Below API 23 permissions are granted at install time, so nothing is checked or
        // requested.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> listaPermissoes = new ArrayList<String>();
            /*
            * percorre as permissoes passada
            * verificando uma a uma se ja tem permissao liberada
            * */
            Boolean temPermissao;
            for (String permissao : permissoes) {
                temPermissao = ContextCompat.checkSelfPermission(activity, permissao) == PackageManager.PERMISSION_GRANTED;
                if (!temPermissao) listaPermissoes.add(permissao);
            }
            //caso a lista esteja vazia, nao e necessario solicitar permissao
            if (listaPermissoes.isEmpty()) return true;

            String[] newperm = new String[listaPermissoes.size()];

            //converte a lista de String em um array de string
            listaPermissoes.toArray(newperm);

            //solicitar permissao
            ActivityCompat.requestPermissions(activity, newperm, requestCode);
        }
        // Returns true even right after a request was made; the user's answer arrives later
        // through the activity's permission-result callback under requestCode.
        return true;
    }
}
